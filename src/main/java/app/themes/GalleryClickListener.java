/*
 * Two gallery buttons share this listener, and action picks between them. Any value other than 0
 * opens the theme editor.
 */
package app.themes;

import android.content.Intent;
import android.view.View;

import h7.hamzio7.peafowl.activities.CreateThemeActivity;
import h7.hamzio7.peafowl.activities.GalleryActivity;

/**
 * 0: the error view's retry loads the theme list again; 1: the create button opens the theme
 * editor.
 */
public final class GalleryClickListener implements View.OnClickListener {
    public final GalleryActivity activity;
    public final int action;

    public GalleryClickListener(GalleryActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (action == 0) {
            // The content view is shown again before loading restarts.
            activity.setContentVisible(true);
            // The fetch runs on a new thread rather than the main thread.
            new Thread(new ThemesFetchTask(activity.themesLoader, 1)).start();
            return;
        }
        activity.startActivity(new Intent(activity, CreateThemeActivity.class));
    }
}
