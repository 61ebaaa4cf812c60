package app.themes;

import android.util.Log;

import java.io.FileInputStream;
import java.io.IOException;

import streams.OutputStreamCallback;

/**
 * A step of a part's download: 3 downloaded (the wallpaper shows, an archive unzips on a thread),
 * 1 unzipped (step 0 is posted to the main thread), 0 the preview redraws, 2 the download failed.
 */
public final class ThemeStepTask implements Runnable {
    public final PreviewArgs args;
    public final int step;

    public ThemeStepTask(PreviewArgs args, int step) {
        this.args = args;
        this.step = step;
    }

    @Override
    public void run() {
        switch (step) {
            case 0:
                args.activity.refreshAll();
                return;
            case 1:
                args.activity.handler.post(new ThemeStepTask(args, 0));
                return;
            case 2:
                Log.e("ThemePreviewActivity", "download failed: " + args.path);
                return;
            default:
                if (args.subFolder == null) {
                    new OutputStreamCallback(args.activity, args.path, 12, false).run();
                    return;
                }
                try {
                    new Thread(new BackgroundTask(args.activity, new FileInputStream(args.path), args.subFolder, new ThemeStepTask(args, 1), 2)).start();
                } catch (IOException e) {
                    Log.e("ThemePreviewActivity", "extract: " + args.path, e);
                }
        }
    }
}
