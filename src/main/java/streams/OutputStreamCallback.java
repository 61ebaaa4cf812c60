/*
 * Loads the written wallpaper file into both wallpaper views of the preview's main screen, scaled
 * to 512 pixels wide with the height kept in proportion.
 */
package streams;

import com.squareup.picasso.Picasso;

import java.io.File;

import app.ui.binding.MainScreenBinding;
import h7.hamzio7.peafowl.activities.ThemePreviewActivity;

/**
 * Run on the main thread once the wallpaper file is written (kind 12): shows it in the preview.
 */
public final class OutputStreamCallback implements Runnable {
    public final ThemePreviewActivity activity;
    public final String path;

    /**
     * kind and cached are accepted but not stored.
     */
    public OutputStreamCallback(ThemePreviewActivity activity, String path, int kind, boolean cached) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void run() {
        File file = new File(path);
        MainScreenBinding mainScreen = (MainScreenBinding) activity.binding.mainScreen;
        // Drops Picasso's cached image for this file, since the same path is rewritten; without it
        // the old picture could still show.
        Picasso.get().invalidate(file);
        Picasso.get().load(file).resize(512, 0).into(mainScreen.wallpaper);
        Picasso.get().load(file).resize(512, 0).into(mainScreen.wallpaper2);
    }
}
