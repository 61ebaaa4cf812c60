package app.remote;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import android.view.View;

import app.core.TaskRunnable;
import app.theme3.JsonCallback;
import h7.hamzio7.peafowl.activities.appsicons.AppsIcons;
import listeners.AppsIconsListener;

/**
 * The answer to AppsIcons's mods.json request (mode 4, the only one): the array named by the
 * screen's folder fills the grid, and a failed request shows the error view with its retry button.
 */
public final class ModsCallback implements JsonCallback {
    public final AppsIcons activity;

    public ModsCallback(int mode, AppsIcons activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(JSONObject json) throws JSONException {
        JSONArray items = json.getJSONArray(activity.folder);
        activity.handler.post(() -> {
            activity.adapter.items = items;
            activity.adapter.notifyDataSetChanged();
            activity.binding.spinner.rootView.setVisibility(View.GONE);
        });
    }

    @Override
    public void onFailure() {
        activity.handler.post(new TaskRunnable(7, new AppsIconsListener(activity)));
    }
}
