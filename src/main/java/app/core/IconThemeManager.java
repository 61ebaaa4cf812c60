/*
 * Listener for icon-theme work: on completion it clears the icon cache for the stored context, and
 * on a JSON result it stores the data in the icon-names file. The file is rewritten only when its
 * text differs from the new JSON, and failures are only logged.
 */
package app.core;

import android.content.Context;
import android.util.Log;

import h7.hamzio7.peafowl.activities.icons.ChangeIcons;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.Writer;

import app.theme3.JsonCallback;
import app.theme3.ThemeUtils;
import ads.ipc.AppConfig;

import org.json.JSONObject;

/**
 * Most methods read context. The no-arg constructor leaves it null, so callers must set it before
 * using the zip and result callbacks.
 */
public final class IconThemeManager implements completion.CompletionListener, JsonCallback {

    public Context context;

    public IconThemeManager(final Context sysController, final boolean locked) {
        this.context = sysController;
    }

    public IconThemeManager() {
    }

    @Override
    public void onStarted() {

    }

    @Override
    public void onCompleted() {
        ChangeIcons.clearIconCache(context);
    }


    /**
     * Any exception here, such as from a null context or an I/O error, is logged and swallowed
     * instead of reaching the caller.
     */
    @Override
    public void onResult(JSONObject json) {
        try {
            File file = AppConfig.getIconNamesFile(context);
            String jsonIconNames = null;
            if (file.exists()) {
                jsonIconNames = ThemeUtils.readJsonFromInternalStorage(file);
            }
            // The file is rewritten only when its text differs from the new serialized JSON.
            if (jsonIconNames != null && jsonIconNames.equals(json.toString())) {
                Log.d("ThemeUtils", "onJsonDownloaded: same size skipping");
                return;
            }
            Log.d("ThemeUtils", "onJsonDownloaded: not same size writing");
            // FileWriter truncates the existing file, so the new JSON fully replaces the old text;
            // try-with-resources closes the writer even when write throws, and the outer catch
            // logs that error.
            try (Writer bufferedWriter = new BufferedWriter(new FileWriter(file))) {
                bufferedWriter.write(json.toString());
            }

        } catch (Exception e) {

            Log.e("ThemeUtils", "onJsonDownloaded: " + e.getLocalizedMessage(), e);
        }
    }

    @Override
    public void onFailure() {

        Log.e("ThemeUtils", "onJsonDownloadError: failed to download icon names");
    }
}
