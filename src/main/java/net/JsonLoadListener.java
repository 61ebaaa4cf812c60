package net;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import app.theme3.JsonCallback;

/**
 * A downloaded JSON list kept for later reads; mode 1 is the editor's honor_ignore.json (the
 * packages a Honor theme leaves out), kept as files/honor_ignore.json.
 */
public final class JsonLoadListener implements JsonCallback {
    public final int mode;
    public final Object target;

    public JsonLoadListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onFailure() {
        Log.i("JsonLoadListener", "honor_ignore.json not loaded, the bundled list stays in use");
    }

    @Override
    public void onResult(JSONObject json) {
        File file = new File(((Context) target).getFilesDir(), "honor_ignore.json");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(json.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Log.e("JsonLoadListener", "onResult: " + file, e);
        }
    }
}
