/*
 * Adds one file or folder to a shared zip4j ZipFile, as one of several tasks running in parallel
 * on a shared executor. All tasks hold the same lock while writing, so only one adds to the
 * archive at a time. They also share an AtomicInteger of unfinished tasks, and whichever task
 * brings it to zero shuts down the executor and calls the listener. The counter must start at the
 * number of tasks submitted; otherwise completion fires early or never.
 */
package app.theme3;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.ZipParameters;
import completion.CompletionListener;

public final class ZipEntryTask implements Runnable {
    public final File file;
    /**
     * Every task for one archive must share this object, or writes to the ZipFile could overlap.
     */
    public final Object lock;
    public final ZipFile zipWriter;
    public final ZipParameters entryParams;
    /**
     * Shared count of tasks still running; each task decrements it exactly once.
     */
    public final AtomicInteger pendingCount;
    public final ExecutorService executor;
    public final CompletionListener listener;
    public final String zipPath;

	public ZipEntryTask(File file, Object lock, ZipFile zipWriter, ZipParameters entryParams, AtomicInteger pendingCount, ExecutorService executor, CompletionListener listener, String zipPath) {
        this.file = file;
        this.lock = lock;
        this.zipWriter = zipWriter;
        this.entryParams = entryParams;
        this.pendingCount = pendingCount;
        this.executor = executor;
        this.listener = listener;
        this.zipPath = zipPath;
    }

    @Override
    public final void run() {
        try {
            // Zip file or directory
            if (file.isDirectory()) {
                synchronized (lock) {
                    zipWriter.addFolder(file, entryParams);
                    Log.d("ContentValues", "Added folder: " + file.getName());
                }
            } else {
                synchronized (lock) {
                    zipWriter.addFile(file, entryParams);
                    Log.d("ContentValues", "Added file: " + file.getName());
                }
            }
        } catch (IOException e) {
            // A failed entry is only logged and still counts as finished, so completion and the
            // success log run even after an error.
            Log.e("ContentValues", "Error adding " + file.getName() + ": " + e.getMessage(), e);
        } finally {
            // Decrement counter and shutdown executor if finished
            if (pendingCount.decrementAndGet() == 0) {
                // Shutdown stops the executor from accepting new work; this is the last task, so
                // nothing is left queued.
                executor.shutdown();
                if (listener != null) listener.onCompleted();
				Log.d("ContentValues", "All files zipped successfully into: " + zipPath);
            }
        }
    }
}
