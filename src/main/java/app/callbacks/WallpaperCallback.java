/*
 * Receives the category list and the wallpaper taps for one Wallpapers activity. The list arrives
 * through onResult or onFailure, and each result is posted to the activity's handler before any
 * view is touched. A tap builds a download task, shows its dialog and then queues the download
 * job.
 */
package app.callbacks;

import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.core.TaskRunnable;
import app.theme.DownloadTask;
import app.theme3.DownloadJob;
import app.theme3.JsonCallback;
import app.theme3.ThemeFiles;
import app.ui.wallpaperactions.WallpapersCallbacks;
import h7.hamzio7.peafowl.activities.wallpapers.Wallpapers;
import wallpapers.WallpapersListener;

/**
 * The Wallpapers screen's callbacks: the category list (key "wallpapers", [{name, count}]) fills
 * the grid or shows the error view, and a tapped wallpaper is downloaded as the theme's wallpaper.
 */
public final class WallpaperCallback implements JsonCallback, WallpapersCallbacks {
    public final Wallpapers activity;

    public WallpaperCallback(Wallpapers activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(JSONObject json) throws JSONException {
        // A missing "wallpapers" key throws JSONException here, before anything is posted, so the
        // grid and spinner stay as they were.
        JSONArray categories = json.getJSONArray("wallpapers");
        // The data swap, the refresh and the spinner change run together in one posted task on the
        // handler's thread.
        activity.handler.post(() -> {
            activity.adapter.data = categories;
            activity.adapter.notifyDataSetChanged();
            activity.binding.spinner.rootView.setVisibility(View.GONE);
        });
    }

    @Override
    public void onFailure() {
        activity.handler.post(new TaskRunnable(27, new WallpapersListener(activity)));
    }

    @Override
    public void onWallpaperSelected(String url) {
        DownloadTask task = new DownloadTask(activity, ThemeFiles.getWallpapersDirectory(activity), "wallpaper.jpg",
                new WallpapersListener(activity));
        task.dialogHolder.dialog.show();
        // The dialog is already showing when the job is queued on the task's executor.
        task.executor.execute(new DownloadJob(task, url, 0));
    }
}
