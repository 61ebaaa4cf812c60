package com.google.android.gms.internal.play_billing;

import android.content.Context;

import java.io.File;

import app.theme3.ThemeFiles;

/**
 * Whether the theme has parts of its own to remove: N its settings icons, L its files icons, M its
 * dial pad icons.
 */
public final class t1_2 {
    private t1_2() {
    }

    public static boolean N(Context context) {
        return hasFiles(ThemeFiles.getSettingsIconsDirectory(context));
    }

    public static boolean L(Context context) {
        return hasFiles(ThemeFiles.getFilesIconsDirectory(context));
    }

    public static boolean M(Context context) {
        return hasFiles(ThemeFiles.getDialNumIconsDirectory(context));
    }

    private static boolean hasFiles(String dir) {
        String[] files = new File(dir).list();
        return files != null && files.length > 0;
    }
}
