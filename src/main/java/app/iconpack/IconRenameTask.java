/*
 * Runs as one of a batch of tasks that share a pending counter and an executor. It reads the
 * entry's name.png from iconDir and normalises it to 192x192. It writes a PNG copy for each
 * package name, then deletes the original unless its name is settings, contacts, phone or sms. The
 * finally block always decrements the counter. Only the task that brings it to zero shuts down the
 * executor and notifies the listener, so pending must start at the number of tasks submitted.
 */
package app.iconpack;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

import callbacks.CompletionListener;
import model.IconPackEntries;

/**
 * Copies the icon of a pack entry to each of its alias names.
 */
public final class IconRenameTask implements Runnable {

    public final IconPackEntries pack;
    public final String iconDir;
    public final boolean overwrite;
    /**
     * Shared by every task in the batch. A start value above the task count means completion never
     * fires; below it, completion fires early.
     */
    public final AtomicInteger pending;
    public final ExecutorService executor;
    public final CompletionListener listener;

    public IconRenameTask(
            IconPackEntries pack,
            String iconDir,
            boolean overwrite,
            AtomicInteger pending,
            ExecutorService executor,
            CompletionListener listener
    ) {
        this.pack = pack;
        this.iconDir = iconDir;
        this.overwrite = overwrite;
        this.pending = pending;
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void run() {
        try {
            var base = pack.name;
            final var file = new File(iconDir, base + ".png");
            // A missing or undecodable source ends the task with no writes, but the finally block
            // still counts it as done.
            if (!file.exists()) {
                Log.d("IconPackRenamer", "Icon not found: " + file.getAbsolutePath());
                return;
            }

            final var bmp = BitmapFactory.decodeFile(file.getAbsolutePath());
            if (bmp == null) {
                Log.w("IconPackRenamer", "Failed to decode bitmap for " + base);
                return;
            }

            // Resized only when either side differs from 192, so an already 192x192 icon is reused
            // as decoded.
            final Bitmap source = (bmp.getWidth() == 192 && bmp.getHeight() == 192)
                    ? bmp
                    : Bitmap.createScaledBitmap(bmp, 192, 192, true);

            final var names = pack.packages;
            final var count = names.size();
            int i = 0;
            for (; i < count; ) {
                var newName = names.get(i++);
                final var outFile = new File(iconDir, newName + ".png");

                // With overwrite false, existing alias files are kept. A failed write is logged
                // and the loop moves on to the next name.
                if (!overwrite && outFile.exists()) {
                    Log.d("IconPackRenamer", "Skipping existing: " + outFile.getName());
                } else {
                    try (FileOutputStream fos = new FileOutputStream(outFile)) {
                        source.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        Log.d("IconPackRenamer", "Created: " + outFile.getName());
                    } catch (IOException e) {
                        Log.e("IconPackRenamer", "Error writing " + outFile.getName() + ": " + e.getMessage(), e);
                    }
                }
            }

            // Delete the original, except for settings / contacts / phone / sms
            if (!base.equals("settings")
                    && !base.equals("contacts")
                    && !base.equals("phone")
                    && !base.equals("sms")
                    && file.exists()
                    && file.delete()
            ) {
                Log.d("IconPackRenamer", "Deleted original icon: " + base);
            }

        } catch (Exception e) {
            Log.e("IconPackRenamer", "renameLauncherIcons task failed: " + e.getMessage(), e);
        } finally {
            // For example, with pending at 3, only the third task to finish sees 0. It shuts down
            // the executor and calls the listener on its own thread.
            if (pending.decrementAndGet() == 0) {
                executor.shutdown();
                if (listener != null) {
                    listener.onComplete();
                }
                Log.d("IconPackRenamer", "renameLauncherIcons: all icons processed.");
            }
        }
    }
}
