/*
 * Runs one picked-image result through its screen's saver, then continues on that screen. Each
 * mode casts the activity to its own screen type, so the mode must match the activity passed, or a
 * ClassCastException is thrown before anything is saved.
 */
package app.ui.iconactions;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import java.io.File;

import app.core.BackgroundTask;
import app.core.TaskRunnable;
import h7.hamzio.emuithemeotg.R;
import h7.hamzio7.peafowl.activities.appsicons.ReplaceAppIcons;
import h7.hamzio7.peafowl.activities.colors.Edit_Colors;
import h7.hamzio7.peafowl.activities.icons.ReplaceIcons;
import h7.hamzio7.peafowl.activities.wallpapers.Wallpapers;

/**
 * Saves a picked image, off the main thread, into the file its screen's picker names: mode 0 a
 * settings icon (ReplaceAppIcons), 1 the custom background (Edit_Colors), 2 an app's icon
 * (ReplaceIcons), 3 the theme's wallpaper (Wallpapers, which then closes).
 */
public final class ActivityResultDispatcher implements Runnable {
    public final Activity activity;
    public final int requestCode;
    public final int resultCode;
    public final Intent data;
    public final int mode;

    public ActivityResultDispatcher(Activity activity, int requestCode, int resultCode, Intent data, int mode) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
        this.mode = mode;
    }

    @Override
    public void run() {
        // Any mode other than 0, 1 or 2 falls through to default and is treated as Wallpapers.
        switch (mode) {
            case 0: {
                ReplaceAppIcons screen = (ReplaceAppIcons) activity;
                screen.iconSelector.handleImagePicked(screen, requestCode, resultCode, data);
                // The follow-up is posted through the screen's handler rather than run here, so it
                // runs on that handler's thread after the save has returned.
                screen.handler.post(new TaskRunnable(8, screen));
                return;
            }
            case 1: {
                Edit_Colors screen = (Edit_Colors) activity;
                screen.customBackground.handleImagePicked(screen, requestCode, resultCode, data);
                // The toast is shown through runOnUiThread because run itself runs off the main
                // thread.
                screen.runOnUiThread(() -> Toast.makeText(screen, R.string.done, Toast.LENGTH_SHORT).show());
                return;
            }
            case 2: {
                ReplaceIcons screen = (ReplaceIcons) activity;
                screen.iconPicker.handleImagePicked(screen, requestCode, resultCode, data);
                // BackgroundTask.run is called directly, so it executes on this same thread, in
                // order, after the save. It reads iconPicker.path only after handleImagePicked has
                // returned.
                new BackgroundTask(screen.iconHandler, screen, new File(screen.iconPicker.path), 6).run();
                return;
            }
            default: {
                Wallpapers screen = (Wallpapers) activity;
                screen.wallpaperFile.handleImagePicked(screen, requestCode, resultCode, data);
                // finish is queued on the UI thread, so the screen closes only after the wallpaper
                // has been saved.
                screen.runOnUiThread(screen::finish);
            }
        }
    }
}
