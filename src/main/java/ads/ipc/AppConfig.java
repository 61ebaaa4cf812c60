package ads.ipc;

import android.content.Context;

import java.io.File;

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
}
