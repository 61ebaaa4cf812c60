package app.iconsdb;

import android.os.Handler;

import org.json.JSONObject;

import app.core.TaskRunnable;
import app.theme3.JsonCallback;

/**
 * Hands the downloaded icon packs list to the tabs on the main thread (TaskRunnable 21); a failed
 * download hands an empty list, so that the tabs stop waiting.
 */
public final class DbCallback implements JsonCallback {
    public final Handler handler;

    public DbCallback(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onResult(JSONObject json) {
        handler.post(new TaskRunnable(21, json));
    }

    @Override
    public void onFailure() {
        handler.post(new TaskRunnable(21, new JSONObject()));
    }
}
