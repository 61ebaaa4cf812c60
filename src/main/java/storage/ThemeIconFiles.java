package storage;

import android.content.Context;

import java.io.File;

import app.theme3.ThemeFiles;

/**
 * Whether the theme has parts of its own to remove: its settings icons, its files icons, its dial
 * pad icons.
 */
public final class ThemeIconFiles {
    private ThemeIconFiles() {
    }

    public static boolean hasSettingsIcons(Context context) {
        return hasFiles(ThemeFiles.getSettingsIconsDirectory(context));
    }

    public static boolean hasFilesIcons(Context context) {
        return hasFiles(ThemeFiles.getFilesIconsDirectory(context));
    }

    public static boolean hasDialPadIcons(Context context) {
        return hasFiles(ThemeFiles.getDialNumIconsDirectory(context));
    }

    private static boolean hasFiles(String dir) {
        String[] files = new File(dir).list();
        return files != null && files.length > 0;
    }
}
