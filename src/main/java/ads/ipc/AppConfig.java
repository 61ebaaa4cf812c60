package ads.ipc;

import android.content.Context;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import app.ads.PackHolder;
import app.core.BackgroundTask;
import app.iconpack.IconConfig;
import app.iconpack.IconRenameTask;
import app.iconpack.TaskCallback;
import app.theme3.ThemeUtils;
import app.theme3.ThemeFiles;
import callbacks.CompletionListener;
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
     * Copies each icon of the icon names list in the theme's icons folder to the names of its
     * apps' packages (one IconRenameTask per entry), over existing files when overwrite is set;
     * the listener, if any, hears when all are done.
     */
    public static void applyIconPack(Context context, CompletionListener listener, boolean overwrite) {
        ArrayList<IconPackEntries> entries = ThemeFiles.readIconNames(context, "icons");
        if (entries == null || entries.isEmpty()) {
            if (listener != null) {
                listener.onComplete();
            }
            return;
        }
        String dir = ThemeFiles.getIconsDirectory(context);
        ExecutorService executor = Executors.newFixedThreadPool(2);
        AtomicInteger pending = new AtomicInteger(entries.size());
        for (IconPackEntries entry : entries) {
            executor.execute(new IconRenameTask(entry, dir, overwrite, pending, executor, listener));
        }
    }

    /** After the bundled icons are extracted again: applyIconPack. */
    public static void update(Context context, CompletionListener listener, boolean overwrite) {
        applyIconPack(context, listener, overwrite);
    }

    /** After the lite icons are extracted: applyIconPack. */
    public static void apply(Context context, CompletionListener listener, boolean overwrite) {
        applyIconPack(context, listener, overwrite);
    }

    /**
     * Gives the icons named by app package in the theme's icons folder the names of the icon names
     * list (one BackgroundTask 7 per entry), then goes on with start for the callback, through
     * TaskCallback 1.
     */
    public static void refreshIcons(Context activity, TaskCallback callback) {
        File names = getIconNamesFile(activity);
        String text = names.exists() ? ThemeUtils.readJsonFromInternalStorage(names) : ThemeUtils.loadJsonFromAssets(activity, "icons_names.json");
        JSONArray icons = new JSONArray();
        try {
            if (text != null) {
                icons = new JSONObject(text).getJSONArray("icons");
            }
        } catch (JSONException e) {
            Log.e("AppConfig", "refreshIcons: " + e.getLocalizedMessage());
        }
        String dir = ThemeFiles.getIconsDirectory(activity);
        ExecutorService executor = Executors.newFixedThreadPool(2);
        CountDownLatch latch = new CountDownLatch(icons.length());
        for (int i = 0; i < icons.length(); i++) {
            executor.execute(new BackgroundTask(icons.optJSONObject(i), dir, latch, 7));
        }
        new Thread(new BackgroundTask(latch, executor, new TaskCallback(new PackHolder(activity, callback, null), 1), 8)).start();
    }

    /**
     * Draws the third-party icons (IconConfig) into the theme's icons folder with its mask and
     * background, those of the third-party zip only when overwrite is set, then applyIconPack;
     * the listener hears the end.
     */
    public static void start(Context activity, CompletionListener listener, boolean overwrite) {
        IconConfig config = new IconConfig(activity);
        config.pendingName = IconConfig.getZipPath(activity);
        config.start2(listener, false, overwrite);
    }
}
