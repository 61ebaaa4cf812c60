/*
 * Two-step wallpaper preview job. The default mode renders the system's built-in wallpaper to a
 * PNG at the theme wallpaper path, then posts mode 0 to the activity handler. Mode 0 drops
 * Picasso's cache entry for the stored file and loads the wallpaper path into both preview views
 * at 512 pixels wide.
 */
package app.themes;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.util.Log;

import h7.hamzio7.peafowl.activities.CreateThemeActivity;

import app.ui.binding.MainScreenBinding;
import app.theme3.ThemeUtils;
import app.theme3.ThemeFiles;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.io.FileOutputStream;

public final class WallpaperTask implements Runnable {
    /**
     * This field is used only for cache invalidation in mode 0; the default mode passes it on
     * unchanged.
     */
    public final File file;
    public final CreateThemeActivity activity;
    public final int mode;

    public WallpaperTask(CreateThemeActivity activity, File file, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.file = file;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                // Invalidating the cache entry makes Picasso decode a file rewritten at the same
                // path again, instead of showing the cached image.
                Picasso.get()
                        .invalidate(this.file);
                RequestCreator request = Picasso.get()
                        .load((new File(ThemeFiles.getWallpaperFilePath(activity.getApplicationContext()))));
                // A height of 0 keeps the aspect ratio. Example: a 1080×2340 image loads at about
                // 512×1109.
                request.resize(512, 0);
                request.into((((MainScreenBinding) activity.binding.mainBinding).wallpaper));
                RequestCreator request2 = Picasso.get()
                        .load((new File(ThemeFiles.getWallpaperFilePath(activity.getApplicationContext()))));
                request2.resize(512, 0);
                request2.into((((MainScreenBinding) activity.binding.mainBinding).wallpaper2));
                return;
            }
            default: {
                WallpaperManager wallpaperManager = WallpaperManager.getInstance(this.activity);

                // The write overwrites any wallpaper that was selected earlier at this path.
                try (FileOutputStream out = new FileOutputStream(ThemeFiles.getWallpaperFilePath(activity.getApplicationContext()))) {
                    // The quality value of 100 has no effect for PNG, which is lossless.
                    ThemeUtils.drawableToBitmap(wallpaperManager.getBuiltInDrawable().getCurrent())
                            .compress(Bitmap.CompressFormat.PNG, 100, out);
                    // The preview refresh is posted only after a successful write. Mode 0 changes
                    // views, so it goes through the handler to the main thread.
                    activity.handler.post(new WallpaperTask(activity, this.file, 0));
                } catch (Exception e) {
                    // Any failure is only logged, and no refresh is posted.
                    Log.e("AdsActivity", "loadWallpapers: " + e.getLocalizedMessage(), e);
                }
            }
        }
    }
}
