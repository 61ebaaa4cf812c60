package app.theme3;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import ads.ipc.AppConfig;
import events.ResultListener;
import h7.hamzio7.base.gms.Base_GMSInAppBilling;
import storage.FileUtils;

/**
 * File and icon helpers of the theme editor. The icon loaders draw a part of the theme as it will
 * look: the part's own file if the theme has one, else the default one, in the colours the theme
 * stores.
 */
public final class ThemeUtils {

    private ThemeUtils() {
    }

    public static void deleteRecursive(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursive(child);
            }
        }
        file.delete();
    }

    /** Returns null when the asset cannot be read. */
    public static String loadJsonFromAssets(Context context, String assetName) {
        try (InputStream input = context.getAssets().open(assetName)) {
            return readText(input);
        } catch (IOException e) {
            Log.e("ThemeUtils", "loadJsonFromAssets: " + assetName, e);
            return null;
        }
    }

    /** Returns null when the file cannot be read. */
    public static String readJsonFromInternalStorage(File file) {
        try (InputStream input = new FileInputStream(file)) {
            return readText(input);
        } catch (IOException e) {
            Log.e("ThemeUtils", "readJsonFromInternalStorage: " + file, e);
            return null;
        }
    }

    private static String readText(InputStream input) throws IOException {
        return new String(input.readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Copies the stream into the file and closes both; a failure is logged. */
    public static void copyStreamToFile(InputStream input, String destPath) {
        try (InputStream in = input; OutputStream out = new FileOutputStream(destPath)) {
            in.transferTo(out);
        } catch (IOException e) {
            Log.e("ThemeUtils", "copyStreamToFile: " + destPath, e);
        }
    }

    /** Copies the stream, closes the output and then runs done. */
    public static void copyStreamAndNotify(InputStream input, OutputStream output, Runnable done) {
        try (OutputStream out = output) {
            input.transferTo(out);
        } catch (IOException e) {
            Log.e("ThemeUtils", "copyStreamAndNotify: ", e);
            return;
        }
        done.run();
    }

    /**
     * On a new thread, extracts the folder of that name from the bundled zip asset of the same
     * name into destDir, then tells the listener, if any, on that thread.
     */
    public static void extractAssetAsync(Context context, File destDir, String assetName, ResultListener listener) {
        new Thread(() -> {
            try {
                new ZipExtractTask(context.getAssets().open(assetName), assetName, destDir.getPath(), listener).run();
            } catch (IOException e) {
                Log.e("ThemeUtils", "extractAssetAsync: " + assetName, e);
                if (listener != null) {
                    listener.onResult(false);
                }
            }
        }).start();
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * A files icon (apps, vid, pic, music): the theme's own, else the default one (a premade
     * theme's defaults lie in its own folder, as for the dial pad and settings icons below).
     */
    public static Bitmap loadThemeBitmap(Context context, String name) {
        return decodeFirst(ThemeFiles.getFilesIconsDirectory(context) + name,
                (AppConfig.isPremade ? ThemeFiles.getDefaultFilesIconsDirectory(context) : ThemeFiles.getCachedDefaultFilesIconsDirectory(context)) + name);
    }

    /** A dial pad number, the theme's own or the default one, in the dialer's number colour. */
    public static Bitmap loadPhoneIcon(Context context, String name) {
        Bitmap icon = decodeFirst(ThemeFiles.getDialNumIconsDirectory(context) + name,
                (AppConfig.isPremade ? ThemeFiles.getDefaultPhoneIconsDirectory(context) : ThemeFiles.getCachedDefaultPhoneIconsDirectory(context)) + name);
        return icon == null ? null : BitmapUtils.tint(icon, color("H7_COLOR_DIALER_NUMBERS", "#ff808185"));
    }

    /** A settings icon as the theme draws it, on its tile in the settings icons' shape. */
    public static Bitmap loadSettingsIcon(Context context, String name) {
        String own = ThemeFiles.getSettingsIconsDirectory(context);
        return loadColoredIcon(new File(own + name).exists() ? own : ThemeFiles.getSettingsBasePath(context), name);
    }

    public static Bitmap loadColoredIcon(String dir, String name) {
        return iconOnTile(dir + name, color("H7_ICONS_COLOR_SETTINGS", "#ffffffff"), color("H7_TILES_COLOR_SETTINGS", "#ff808185"));
    }

    public static Bitmap loadOptimizedIcon(String dir, String name) {
        return iconOnTile(dir + name, color("H7_ICONS_COLOR_OPTIMIZER", "#ffffffff"), color("H7_TILES_COLOR_OPTIMIZER", "#ff808185"));
    }

    /** A quick settings icon, without a tile. */
    public static Bitmap loadSystemUiIcon(String dir, String name) {
        Bitmap icon = BitmapFactory.decodeFile(dir + name);
        return icon == null ? null : BitmapUtils.tint(icon, color("H7_COLOR_SYSTEMUI", "#ff808185"));
    }

    private static Bitmap iconOnTile(String path, int iconColor, int tileColor) {
        Bitmap icon = BitmapFactory.decodeFile(path);
        if (icon == null) {
            return null;
        }
        Bitmap tile = IconUtils.createShapedIcon(tileColor, FileUtils.prefs.getInt("CURRENT_SETTINGS_SHAPE", 0));
        Canvas canvas = new Canvas(tile);
        int inset = tile.getWidth() / 4;
        canvas.drawBitmap(BitmapUtils.tint(icon, iconColor), null,
                new Rect(inset, inset, tile.getWidth() - inset, tile.getHeight() - inset), null);
        return tile;
    }

    private static Bitmap decodeFirst(String path, String fallback) {
        return new File(path).exists() ? BitmapFactory.decodeFile(path) : BitmapFactory.decodeFile(fallback);
    }

    private static int color(String key, String fallback) {
        return Color.parseColor(Base_GMSInAppBilling.getSecondaryPrefs().getString(key, fallback));
    }

    /** The picture's colours, the most frequent first, each pixel counted at 4 bits a channel; none for no picture. */
    public static app.palette.ColorSample.Palette extractPalette(Context context, Bitmap bitmap) {
        java.util.List<app.palette.ColorSample> samples = new java.util.ArrayList<>();
        if (bitmap != null) {
            Bitmap small = Bitmap.createScaledBitmap(bitmap, 48, 48, true);
            java.util.Map<Integer, int[]> counts = new java.util.HashMap<>();
            for (int x = 0; x < 48; x++) {
                for (int y = 0; y < 48; y++) {
                    int pixel = small.getPixel(x, y);
                    int[] sum = counts.computeIfAbsent((pixel >> 4) & 0xF0F0F, k -> new int[4]);
                    sum[0]++;
                    sum[1] += Color.red(pixel);
                    sum[2] += Color.green(pixel);
                    sum[3] += Color.blue(pixel);
                }
            }
            for (int[] sum : counts.values()) {
                samples.add(new app.palette.ColorSample(Color.rgb(sum[1] / sum[0], sum[2] / sum[0], sum[3] / sum[0]), sum[0]));
            }
            samples.sort((a, b) -> b.population - a.population);
        }
        return new app.palette.ColorSample.Palette(samples.subList(0, Math.min(12, samples.size())));
    }

    /** A theme built on the accent: dark or light background and action bar of the accent's hue. */
    public static model.ColorTheme generateColorScheme(Integer accent, boolean dark) {
        float[] hsl = new float[3];
        androidx.core.graphics.ColorUtils.colorToHSL(accent, hsl);
        hsl[1] = Math.min(hsl[1], 0.3f);
        hsl[2] = dark ? 0.10f : 0.95f;
        int background = androidx.core.graphics.ColorUtils.HSLToColor(hsl);
        hsl[2] = dark ? 0.15f : 0.90f;
        return new model.ColorTheme(background, androidx.core.graphics.ColorUtils.HSLToColor(hsl), accent);
    }
}
