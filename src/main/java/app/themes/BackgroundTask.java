/*
 * Reads zip entries from the stream one after another and writes each one under a single target
 * folder. Each entry's resolved path is checked before anything is written for it. Once every
 * entry is written, the callback runs; the kind argument is accepted but not stored.
 */
package app.themes;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import h7.hamzio7.peafowl.activities.ThemePreviewActivity;

/**
 * Unzips an archive of the previewed theme into its folder plus subFolder (kind 2), then runs the
 * callback on the same thread. A failure is logged and the callback does not run.
 */
public final class BackgroundTask implements Runnable {
    public final ThemePreviewActivity activity;
    public final InputStream input;
    public final String subFolder;
    public final Runnable callback;

    public BackgroundTask(ThemePreviewActivity activity, InputStream input, String subFolder, Runnable callback, int kind) {
        this.activity = activity;
        this.input = input;
        this.subFolder = subFolder;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The two strings are joined with no separator added. For themeDir "/t/" and subFolder
        // "icons", the folder is "/t/icons".
        File dir = new File(activity.themeDir + subFolder);
        // Closing the ZipInputStream also closes the input stream that was passed in.
        try (ZipInputStream zip = new ZipInputStream(input)) {
            for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
                File file = new File(dir, entry.getName());
                // The paths are canonical, so ".." segments are resolved first. An entry that
                // resolves outside the folder stops the whole extraction, but files already
                // written stay in place.
                if (!file.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
                    throw new IOException("Invalid zip entry path " + entry.getName());
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                // The parent folders are created here because a file entry can appear before its
                // directory entry, or with none at all.
                file.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    // Copies only the current entry's bytes. The next getNextEntry then moves on
                    // to the following entry.
                    zip.transferTo(out);
                }
            }
        } catch (IOException e) {
            Log.e("ThemePreviewActivity", "extract " + subFolder + ": " + e.getLocalizedMessage(), e);
            return;
        }
        callback.run();
    }
}
