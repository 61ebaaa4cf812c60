/*
 * Runs one of two jobs chosen by mode, reading its seven constructor slots as different types in
 * each. In mode 0 it fills a ColorsSheet with five prepared lists and reveals the grid and tabs.
 * In any other mode it writes one icon as a PNG file and counts down a shared AtomicInteger. The
 * task that brings the counter to zero shuts the executor down and calls ThemeInstaller.runStep.
 */
package app.settings;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;

import com.google.android.material.tabs.TabLayout;

import app.theme.ThemeInstaller;
import app.theme3.ThemeUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

// Mode 0 shows the color tabs of a ColorsSheet; any other mode saves one icon bitmap to disk.
public final class IconSaveTask implements Runnable {
    public final int mode;
    /**
     * Typed as Object because mode 0 stores a ColorsSheet here and the other mode stores a
     * Context. The casts in run must match the mode or they throw ClassCastException.
     */
    public final Object owner;
    public final Serializable names;
    public final Serializable dir;
    public final Serializable pending;
    public final Object executor;
    public final Object callback;

    public IconSaveTask(Object owner, Serializable names, Serializable dir, Serializable pending, Object executor, Object callback, int n) {
        this.mode = n;
        this.owner = owner;
        this.names = names;
        this.dir = dir;
        this.pending = pending;
        this.executor = executor;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                ColorsSheet colorsSheet = (ColorsSheet)this.owner;
                ArrayList tab0Items = (ArrayList)this.names;
                ArrayList tab1Items = (ArrayList)this.dir;
                ArrayList tab2Items = (ArrayList)this.pending;
                ArrayList tab3Items = (ArrayList)this.executor;
                ArrayList tab4Items = (ArrayList)this.callback;
                // The first list is shown before any tab event, so the grid is filled even if the
                // user never taps a tab.
                colorsSheet.adapter.setItems(tab0Items);
                ((TabLayout)colorsSheet.binding.tabs).setVisibility(View.VISIBLE);
                ((ProgressBar)colorsSheet.binding.progress).setVisibility(View.GONE);
                ((GridView)colorsSheet.binding.grid).setVisibility(View.VISIBLE);
                ((TabLayout)colorsSheet.binding.tabs).addOnTabSelectedListener(new TabSelectedListener(colorsSheet, tab0Items, tab1Items, tab2Items, tab3Items, tab4Items));
                break;
            }
            default: {
                Context context = (Context)this.owner;
                String iconFileName = (String)this.names;
                File file = (File)this.dir;
                AtomicInteger atomicInteger = (AtomicInteger)this.pending;
                ExecutorService executorService = (ExecutorService)this.executor;
                ThemeInstaller themeInstaller = (ThemeInstaller)this.callback;
                try {
                    Bitmap bitmap = ThemeUtils.loadSettingsIcon(context, iconFileName);
                    if (bitmap != null) {
                        File destinationFile = new File(file, iconFileName);
                        // try-with-resources closes the stream even when compress or the write
                        // fails.
                        try (FileOutputStream fos = new FileOutputStream(destinationFile)) {
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        }
                    } else {
                        Log.w("ThemeUtils", "Bitmap for " + iconFileName + " is null. Skipped.");
                    }
                }
                catch (IOException e2) {
                    Log.e("ThemeUtils", "Error creating icon " + iconFileName + ": " + e2.getMessage(), e2);
                }
                finally {
                    if (atomicInteger.decrementAndGet() == 0) {
                        executorService.shutdown();
                        themeInstaller.runStep();
                        Log.d("ThemeUtils", "All icons created successfully.");
                    }
                }
                break;
            }
        }
    }
}
