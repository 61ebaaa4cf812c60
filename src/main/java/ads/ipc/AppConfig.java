package ads.ipc;

import android.content.Context;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

import app.theme3.ThemeUtils;
import app.theme3.ThemeUtils2;
import model.IconPackEntries;

/**
 * The main version's process-wide state.
 */
public final class AppConfig {
    /** Picks the debug preference files of storage.FileUtils. */
    public static boolean isDebug = false;
    public static boolean adsDisabled = false;
    public static boolean adsPaused = false;
    public static boolean isPro = false;
    /** False in lite mode. */
    public static boolean fullMode = true;
    /** A premade theme is edited in the cache's "custom" folders, a new one in its "create" folders. */
    public static boolean isPremade = false;
    public static boolean enabled = true;
    /** Set while a theme is being built and exported. */
    public static boolean busy = false;

    private AppConfig() {
    }

    /** The downloaded icons_names.json, which groups the icon file names of apps by package. */
    public static File getIconNamesFile(Context context) {
        return new File(context.getFilesDir(), "icons_names.json");
    }

    /**
     * Gives the icons of the theme's icons folder their short names: for each name of the icon
     * names list that has no icon yet (or every one, with overwrite), the first of its packages
     * that has an icon is copied under the name. Then runs done, if any.
     */
    public static void update(Context context, Runnable done, boolean overwrite) {
        String dir = ThemeUtils2.getIconsDirectory(context);
        ArrayList<IconPackEntries> entries = ThemeUtils2.readIconNames(context, "icons");
        if (entries != null) {
            for (IconPackEntries entry : entries) {
                File target = new File(dir + entry.name + ".png");
                for (String pkg : entry.packages) {
                    File source = new File(dir + pkg + ".png");
                    if ((overwrite || !target.exists()) && source.exists()) {
                        try {
                            ThemeUtils.copyStreamToFile(new FileInputStream(source), target.getPath());
                        } catch (IOException e) {
                            Log.e("AppConfig", "update: " + source, e);
                        }
                        break;
                    }
                }
            }
        }
        if (done != null) {
            done.run();
        }
    }
}
