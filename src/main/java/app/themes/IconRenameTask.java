/*
 * Runnable with two jobs chosen by mode. Mode 0 refreshes visibility in the theme editor and loads
 * four launcher icon bitmaps into its preview slots. Any other mode copies one icon file in a
 * directory to every alias name listed for it in a JSON map. It shares a counter with sibling
 * tasks, so the last task to finish shuts down their common executor.
 */
package app.themes;

import android.util.Log;

import h7.hamzio7.peafowl.activities.CreateThemeActivity;

import app.theme3.ThemeUtils;
import app.theme3.ThemeFiles;
import app.ui.binding.MainScreenBinding;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * All five fields are untyped, and each mode casts them differently. Mode 0 takes an activity and
 * four icon paths; the default takes a JSON
 * map, an icon name, a directory, a counter and an executor. Arguments in the wrong order fail
 * with ClassCastException inside run.
 */
public final class IconRenameTask implements Runnable {
    public final int mode;
    public final Object arg1,arg2,arg3,arg4,arg5;

    public IconRenameTask(Object arg1, Object arg2, Object arg3,
                          Object arg4, Object arg5, int mode) {
        this.mode = mode;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg5 = arg5;
    }

    @Override
    public final void run() {
        switch (mode){
            case 0:
                CreateThemeActivity activity = (CreateThemeActivity) arg1;
                String path1 = (String) arg2;
                String path2 = (String) arg3;
                String path3 = (String) arg4;
                String path4 = (String) arg5;

                int flag = CreateThemeActivity.NONE_FLAG;
                // Mode 0 sets view contents, so it must run on the main thread, for example posted
                // through the activity handler.
                activity.updateVisibility();

                ((MainScreenBinding) activity.binding
                        .mainBinding).icon1.setImageBitmap(ThemeFiles.getLauncherBitmap(activity,
                        path1));

                ((MainScreenBinding) activity.binding.mainBinding).icon2.setImageBitmap(ThemeFiles.getLauncherBitmap(activity, path2));

                ((MainScreenBinding) activity.binding.mainBinding).icon3.setImageBitmap(ThemeFiles.getLauncherBitmap(activity, path3));
                ((MainScreenBinding) activity.binding.mainBinding).icon4.setImageBitmap(ThemeFiles.getLauncherBitmap(activity, path4));
                return;
            default:
                // Copies the source icon to each of its target names
                JSONObject _icons = (JSONObject) arg1;
                String _iconName = (String) arg2;
                String destDir = (String) arg3;
                AtomicInteger remaining = (AtomicInteger) arg4;
                ExecutorService executor = (ExecutorService) arg5;
                try {
                    // An icon name that is missing from the map copies nothing, but it still
                    // decrements the counter in the finally block.
                    if (_icons.has(_iconName)) {
                        JSONArray targetNames = _icons.getJSONArray(_iconName);
                        File source = new File(destDir, _iconName);

                        // Returning inside the try still runs the finally block, so a missing
                        // source also counts as processed.
                        if (!source.exists()) {
                            Log.d("ThemeUtils", "Source file not found: " + source.getAbsolutePath());
                            return;
                        }

                        // Example: the map {"a.png":["b.png","c.png"]} with b.png already present
                        // copies a.png only to c.png.
                        for (int i = 0; i < targetNames.length(); i++) {
                            String targetName = targetNames.getString(i);
                            File target = new File(destDir, targetName);

                            // Existing targets are never overwritten, so running the task again
                            // skips names that were already copied.
                            if (target.exists()) {
                                Log.d("ThemeUtils", "Target already exists: " + target.getName());
                                continue;
                            }

                            // A fresh stream for each target starts each copy at the first byte of
                            // the source. A failure on one target is logged and the loop moves on
                            // to the next one.
                            try (FileInputStream fis = new FileInputStream(source)) {
                                ThemeUtils.copyStreamToFile(fis, target.getAbsolutePath());
                                Log.d("ThemeUtils", "Copied " + source.getName() + " \u2192 " + target.getName());
                            } catch (IOException ioEx) {
                                Log.e("ThemeUtils", "Error copying to " + targetName + ": " + ioEx.getMessage(), ioEx);
                            }
                        }
                    }
                } catch (Exception ex) {
                    Log.e("ThemeUtils", "renameSettingsIcons task failed for " + _iconName + ": " + ex.getMessage(), ex);
                } finally {
                    // Decrement safely
                    if (remaining.decrementAndGet() == 0) {
                        executor.shutdown();
                        Log.d("ThemeUtils", "renameSettingsIcons: All icons processed.");
                    }
                }
        }
    }
}
