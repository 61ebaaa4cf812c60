/*
 * Handles the download and file steps for the assets. download streams a URL to a file on its own
 * thread and reports start, progress and result; unzip unpacks an archive entry by entry;
 * isDownloaded checks for unpacked content; deleteRecursively clears a tree. Progress and done are
 * posted to the main looper through one shared handler, while downloadStarted runs on the calling
 * thread before the thread starts.
 */
package app.core.base.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import h7.hamzio.emuithemeotg.ContentHost;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Downloads files with progress, and unzips, checks and clears the downloaded assets (the
 * "assets" external files directory).
 */
public class AssetsManager {

    public interface DownloadListener {
        void done(boolean success, String downloadPath);

        void downloadProgress(int progress);

        void downloadStarted();
    }

    /**
     * A single static handler on the main looper, shared by all instances, carries every listener
     * call made from download threads.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Downloads url into destPath on a background thread; the listener hears on the main thread. */
    public void download(Context context, String url, String destPath, DownloadListener listener) {
        listener.downloadStarted();
        new Thread(() -> {
            boolean success = false;
            try {
                // The url passes through ContentHost.map before opening. An HTTP error status
                // makes getInputStream throw IOException, which ends in done(false).
                HttpURLConnection connection = (HttpURLConnection) new URL(ContentHost.map(url)).openConnection();
                File file = new File(destPath);
                file.getParentFile().mkdirs();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    int length = connection.getContentLength();
                    byte[] buffer = new byte[8192];
                    long total = 0;
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        total += n;
                        if (length > 0) {
                            // Percent of the reported length: for example, 4096 of 8192 bytes
                            // gives 50. An unknown length (-1) or 0 skips progress, and each read
                            // otherwise posts one update.
                            int progress = (int) (total * 100 / length);
                            mainHandler.post(() -> listener.downloadProgress(progress));
                        }
                    }
                }
                success = true;
            } catch (IOException e) {
                e.printStackTrace();
                // A download cut short leaves no part file that would later pass for the whole one.
                new File(destPath).delete();
            }
            // A lambda may capture only effectively final locals, and success is reassigned, hence
            // the copy.
            boolean result = success;
            mainHandler.post(() -> listener.done(result, destPath));
        }).start();
    }

    public static void unzip(File zip, File destDir) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            byte[] buffer = new byte[8192];
            // Each read below stops at the end of the current entry, so the inner loop copies
            // exactly one file.
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                File file = new File(destDir, entry.getName());
                // Directory entries are only created. File entries also create their parent
                // folders, since an archive need not list a folder before its files.
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                file.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                }
            }
        }
    }

    /** True once the assets directory holds unzipped content, not only a downloaded zip. */
    public static boolean isDownloaded(Context context) {
        // A folder holding only pack.zip yields an empty array here, so the result is false.
        File[] files = context.getExternalFilesDir("assets").listFiles((dir, name) -> !name.endsWith(".zip"));
        return files != null && files.length > 0;
    }

    public static void deleteRecursively(File file) {
        // listFiles is null for a plain file, so the recursion stops there.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        // Children are deleted first because File.delete does not remove a directory that still
        // has entries.
        file.delete();
    }
}
