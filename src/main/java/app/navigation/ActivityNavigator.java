package app.navigation;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.util.Log;

import com.google.android.gms.internal.ads.ba1;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BiFunction;

import ads.ipc.AppConfig;
import app.settings.IconSaveTask;
import app.theme.ThemeInstaller;
import app.theme3.IconUtils;
import app.theme3.ThemeUtils;
import app.theme3.ThemeFiles;
import app.themesettings.ThemeSettings;

/**
 * Layout decisions shared by the screens, and the start of the theme export.
 */
public final class ActivityNavigator {

    private static final String DRAWABLES = "/res/drawable-xxhdpi/";

    private ActivityNavigator() {
    }

    /** Grid columns for the screen's width, one per 180 dp. */
    public static int getColumnCount(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return Math.max(1, Math.round(metrics.widthPixels / metrics.density / 180f));
    }

    /**
     * Exports the theme, on the caller's worker thread: the wallpaper, fonts and the rendered icons
     * go into theme_done, the mods and the rendered files, dial pad and settings icons into one
     * folder per app under theme (not for a simple theme). The last settings icon saved runs
     * ThemeInstaller's steps, which zip it all into SavedTheme, copy the file into the picked folder
     * and end in host.onDownloadStarted().
     */
    public static void navigateToFolder(Context context, ThemeSettings host) {
        AppConfig.busy = true;
        host.onStatusChanged();
        String theme = ThemeFiles.getThemeDirectory(context);
        String done = ThemeFiles.getThemeDoneDirectory(context);
        File wallpaper = new File(ThemeFiles.getWallpaperFilePath(context));
        if (!wallpaper.exists()) {
            wallpaper = new File(ThemeFiles.getHomeWallpaperPath(context));
        }
        copy(wallpaper, new File(done + "wallpaper/home_wallpaper_0.jpg"));
        copy(wallpaper, new File(done + "wallpaper/unlock_wallpaper_0.jpg"));
        copy(new File(ThemeFiles.getCachedFontsDirectory(context)), new File(done + "fonts"));
        ThemeFiles.cropIcons(context);

        ThemeInstaller steps = new ThemeInstaller(0, new ba1(context, host));
        if (IconUtils.isSimpleTheme()) {
            steps.runStep();
            return;
        }
        copy(new File(ThemeFiles.getCachedModsDirectory(context)), new File(theme));
        saveIcons(context, ThemeUtils::loadThemeBitmap, theme + "com.huawei.hidisk" + DRAWABLES,
                ThemeFiles.getFilesIconsDirectory(context),
                AppConfig.isPremade ? ThemeFiles.getDefaultFilesIconsDirectory(context) : ThemeFiles.getCachedDefaultFilesIconsDirectory(context));
        saveIcons(context, ThemeUtils::loadPhoneIcon, theme + "com.android.contacts" + DRAWABLES,
                ThemeFiles.getDialNumIconsDirectory(context),
                AppConfig.isPremade ? ThemeFiles.getDefaultPhoneIconsDirectory(context) : ThemeFiles.getCachedDefaultPhoneIconsDirectory(context));
        Set<String> settingsIcons = names(ThemeFiles.getSettingsIconsDirectory(context),
                AppConfig.isPremade ? ThemeFiles.getDefaultSettingsIconsDirectory(context) : ThemeFiles.getCachedDefaultSettingsIconsDirectory(context));
        if (settingsIcons.isEmpty()) {
            steps.runStep();
            return;
        }
        File settingsDir = new File(theme + "com.android.settings" + DRAWABLES);
        settingsDir.mkdirs();
        AtomicInteger pending = new AtomicInteger(settingsIcons.size());
        ExecutorService pool = Executors.newFixedThreadPool(2);
        for (String name : settingsIcons) {
            pool.execute(new IconSaveTask(context, name, settingsDir, pending, pool, steps, 1));
        }
    }

    /** Lite mode's name for the same export. */
    public static void launch(Context context, ThemeSettings host) {
        navigateToFolder(context, host);
    }

    private static Set<String> names(String... dirs) {
        Set<String> names = new TreeSet<>();
        for (String dir : dirs) {
            String[] list = new File(dir).list();
            if (list != null) {
                names.addAll(Arrays.asList(list));
            }
        }
        return names;
    }

    private static void saveIcons(Context context, BiFunction<Context, String, Bitmap> loader, String target, String... dirs) {
        new File(target).mkdirs();
        for (String name : names(dirs)) {
            Bitmap icon = loader.apply(context, name);
            if (icon != null) {
                try (FileOutputStream out = new FileOutputStream(target + name)) {
                    icon.compress(Bitmap.CompressFormat.PNG, 100, out);
                } catch (IOException e) {
                    Log.e("ThemeUtils", "saveIcons: " + name, e);
                }
            }
        }
    }

    /** A file, or a folder with everything in it; a missing source copies nothing. */
    private static void copy(File source, File target) {
        String[] children = source.list();
        if (children != null) {
            for (String child : children) {
                copy(new File(source, child), new File(target, child));
            }
        } else if (source.isFile()) {
            target.getParentFile().mkdirs();
            try {
                ThemeUtils.copyStreamToFile(new FileInputStream(source), target.getPath());
            } catch (IOException e) {
                Log.e("ThemeUtils", "copy: " + source, e);
            }
        }
    }
}
