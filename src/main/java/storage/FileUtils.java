package storage;

import android.content.Context;
import android.content.SharedPreferences;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

import ads.ipc.AppConfig;
import app.theme3.ThemeUtils;

/**
 * The main version's preference stores, opened by initialize(). There are two, each in a debug
 * and a release file picked by AppConfig.isDebug: the main store (icon, shape, folder, theme and
 * settings values) and the secondary store (the theme's name and options). The other names the
 * screens read all stand for the main store in use and its editor.
 */
public class FileUtils {
    public static SharedPreferences debugPrefs;
    public static SharedPreferences releasePrefs;
    public static SharedPreferences debugSecondaryPrefs;
    public static SharedPreferences releaseSecondaryPrefs;
    public static SharedPreferences.Editor debugPrefsEditor;
    public static SharedPreferences.Editor releasePrefsEditor;
    public static SharedPreferences.Editor debugSecondaryEditor;
    public static SharedPreferences.Editor releaseSecondaryEditor;

    public static SharedPreferences prefs;
    public static SharedPreferences preferences;
    public static SharedPreferences iconPrefs;
    public static SharedPreferences themePrefs;
    public static SharedPreferences colorPrefs;
    public static SharedPreferences folderPrefs;
    public static SharedPreferences.Editor editor;
    public static SharedPreferences.Editor prefsEditor;
    public static SharedPreferences.Editor iconsEditor;
    public static SharedPreferences.Editor colorPrefsEditor;
    public static SharedPreferences.Editor rootFolderEditor;

    public static void initialize(Context context) {
        Context app = context.getApplicationContext();
        debugPrefs = app.getSharedPreferences("prefs_debug", Context.MODE_PRIVATE);
        releasePrefs = app.getSharedPreferences("prefs", Context.MODE_PRIVATE);
        debugSecondaryPrefs = app.getSharedPreferences("secondary_prefs_debug", Context.MODE_PRIVATE);
        releaseSecondaryPrefs = app.getSharedPreferences("secondary_prefs", Context.MODE_PRIVATE);
        debugPrefsEditor = debugPrefs.edit();
        releasePrefsEditor = releasePrefs.edit();
        debugSecondaryEditor = debugSecondaryPrefs.edit();
        releaseSecondaryEditor = releaseSecondaryPrefs.edit();

        prefs = AppConfig.isDebug ? debugPrefs : releasePrefs;
        preferences = iconPrefs = themePrefs = colorPrefs = folderPrefs = prefs;
        editor = AppConfig.isDebug ? debugPrefsEditor : releasePrefsEditor;
        prefsEditor = iconsEditor = colorPrefsEditor = rootFolderEditor = editor;
    }

    /** Copies the files of folder src into folder dst (made if missing), over those of the same name. */
    public static void copyFolder(String src, String dst) {
        File[] files = new File(src).listFiles();
        if (files == null) {
            return;
        }
        new File(dst).mkdirs();
        for (File file : files) {
            File target = new File(dst, file.getName());
            if (file.isDirectory()) {
                copyFolder(file.getPath(), target.getPath());
            } else {
                try {
                    ThemeUtils.copyStreamToFile(new FileInputStream(file), target.getPath());
                } catch (FileNotFoundException e) {
                    Log.e("FileUtils", "copyFolder: " + file, e);
                }
            }
        }
    }
}
