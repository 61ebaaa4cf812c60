package app.themes;

import android.app.Activity;

import androidx.activity.OnBackPressedCallback;

import ads.ipc.AppConfig;
import h7.hamzio7.peafowl.activities.wallpapers.Wallpapers;

/**
 * Back in the theme editor (mode 0) waits while a theme is being exported; back in Wallpapers
 * (mode 3) goes from a category's wallpapers to the categories. Otherwise the screen closes.
 */
public final class EventRegistry extends OnBackPressedCallback {
    public final Activity activity;
    public final int mode;

    public EventRegistry(Activity activity, int mode) {
        super(true);
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void handleOnBackPressed() {
        if (mode == 0 && AppConfig.busy) {
            return;
        }
        if (mode == 3) {
            Wallpapers wallpapers = (Wallpapers) activity;
            if (wallpapers.grid.getAdapter() == wallpapers.wallpaperLoader) {
                wallpapers.grid.setAdapter(wallpapers.adapter);
                return;
            }
        }
        activity.finish();
    }
}
