package storage;

import android.content.Context;

/**
 * Names of the theme being edited.
 */
public final class ThemePaths {

    private ThemePaths() {
    }

    /** The folder of the current theme, as the editor's paths use it. */
    public static String getCurrentTheme(Context context) {
        return FileUtils.themePrefs.getString("theme_folder", "androidtwelve");
    }
}
