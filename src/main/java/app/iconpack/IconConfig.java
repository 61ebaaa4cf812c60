/*
 * Renders themed launcher icons as 192-pixel PNGs. Each source icon is read from the cache
 * directory's 3rd folder and tinted. It is drawn under a mask found in the theme icons directory,
 * then placed over ic_bg.png or a solid square of fallbackColor, and written back into that
 * directory. start2 stores the listener and tint mode, then runs an IconTask on a new thread.
 * writeIcon renders and saves one icon using the stored tinted flag. findMask caches the chosen
 * mask's name and path in fields that loadMask and getMaskIndex read.
 */
package app.iconpack;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;

import app.theme3.BitmapUtils;
import app.theme3.IconUtils;
import app.theme3.ThemeFiles;
import callbacks.CompletionListener;
import icons.IconTask;

public final class IconConfig {

    /**
     * Set by start2 and passed by writeIcon as renderIcon's noFallback flag, which picks the
     * desaturate-and-blend path.
     */
    public boolean tinted;
    public final Context context;
    public final String iconDir;
    public final File iconDirFile;
    public CompletionListener listener;
    /**
     * Both callbacks share this instance. Kind 0 forwards completion to listener. Kind 1 applies
     * the icon pack and then completes through forwardCallback.
     */
    public final IconConfigCallback forwardCallback = new IconConfigCallback(this, 0);
    public final IconConfigCallback finishCallback = new IconConfigCallback(this, 1);
    /**
     * -1 means unset: getMaskIndex then derives the index from the mask file on each call, without
     * storing it back here.
     */
    public int maskIndex = -1;

    public IconConfig(Context context) {
        this.context = context;
        // Ends with a slash so icon file names can be appended directly.
        iconDir = context.getCacheDir() + "/3rd/";
        iconDirFile = new File(iconDir);
        // The icons are drawn in the theme's icon colours: the top one on the back one.
        tintColor = IconUtils.getIconPackTopColor();
        fallbackColor = IconUtils.getIconPackBackColor();
    }

    /**
     * The fields are set before the thread starts, so the IconTask sees them. This method returns
     * at once.
     */
    public final void start2(CompletionListener listener, boolean tinted, boolean defaultWhiteBackground) {
        this.listener = listener;
        this.tinted = tinted;
        final var action = new IconTask(this, defaultWhiteBackground, 2);
        new Thread(action).start();
    }

    public static String getZipPath(Context ctx) {
        return ctx.getCacheDir() + "/3rd.zip";
    }

    public int fallbackColor;

    /**
     * Order of preference: the ic_mask_*.png chosen by findMask, then icon_mask.png, then
     * mask.png, and otherwise a blank transparent 192x192 bitmap.
     */
    public final Bitmap loadMask() {
        var context = this.context;
        var path = ThemeFiles.getIconsDirectory(context) + "icon_mask.png";
        var defaultPath = ThemeFiles.getIconsDirectory(context) + "mask.png";
        var maskFile = new File(path);
        var defaultFile = new File(defaultPath);
        final Bitmap maskBitmap;
        if (findMask()) {
            maskBitmap = BitmapFactory.decodeFile(maskPath);
        } else if (maskFile.exists()) {
            maskBitmap = BitmapFactory.decodeFile(path);
        } else if (defaultFile.exists()) {
            maskBitmap = BitmapFactory.decodeFile(defaultPath);
        } else {
            maskBitmap = Bitmap.createBitmap(192, 192, Bitmap.Config.ARGB_8888);
        }
        return maskBitmap;
    }

    private static final String ICON_EXT = ".png";

    /**
     * Strips "ic_mask_" and ".png" from the mask name, so ic_mask_3.png gives "3" and then 3. With
     * no mask file it returns 6. A name whose remainder isn't an integer makes parseInt throw
     * NumberFormatException.
     */
    public final int getMaskIndex() {
        int maskIndex;
        if (this.maskIndex == -1) {
            boolean hasMask = findMask();
            if (hasMask) {
                String key = maskName;
                var withoutPrefix = key.replace("ic_mask_", "");
                String bundleKey = withoutPrefix.replace(ICON_EXT, "");
                maskIndex = Integer.parseInt(bundleKey);
            } else {
                maskIndex = 6;
            }
        } else {
            maskIndex = this.maskIndex;
        }
        return maskIndex;
    }

    public String maskName;
    public String maskPath;
    public String pendingName;
    public int tintColor;

    /**
     * Takes the first listed entry containing "ic_mask_" and ending in .png, and records its full
     * path and bare name. File.list gives no fixed order, so with several masks which one wins is
     * not defined. If the directory can't be listed, the result is false and the fields keep their
     * old values.
     */
    public final boolean findMask() {
        var context = this.context;
        String path = ThemeFiles.getIconsDirectory(context);
        File file = new File(path);
        String[] files = file.list();
        if (files != null) {
            for (String entry : files) {
                if (entry.contains("ic_mask_") && entry.endsWith(ICON_EXT)) {
                    var maskName = ThemeFiles.getIconsDirectory(context) + entry;
                    this.maskPath = maskName;
                    this.maskName = entry;
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A missing or undecodable source gives a blank 192x192 bitmap with no mask or background.
     * Only the width is checked, so a 192x100 source is not rescaled.
     */
    public final Bitmap renderIcon(int tintColor, String apkName, boolean noFallback) {
        var context = this.context;
        Bitmap bitmap = BitmapFactory.decodeFile(context.getCacheDir() + "/3rd/" + apkName);
        if (bitmap == null) {
            return Bitmap.createBitmap(192, 192, Bitmap.Config.ARGB_8888);
        } else if (bitmap.getWidth() != 192) {
            bitmap = Bitmap.createScaledBitmap(bitmap, 192, 192, true);
        }
        final Bitmap processed;
        // Draws the icon desaturated on a 192 canvas and tints it. It then redraws it through an
        // OVERLAY filter of the field tintColor (not the parameter) at alpha 200 of 255. Finally
        // it lays a tinted copy of the same file, decoded again unscaled, over that result.
        if (noFallback) {
            Bitmap grayscale = BitmapFactory.decodeFile(this.iconDir + apkName);
            Bitmap w = Bitmap.createBitmap(192, 192, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(w);
            Paint paint = new Paint();
            ColorMatrix colorMatrix = new ColorMatrix();
            colorMatrix.setSaturation(0f);
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
            paint.setColorFilter(filter);
            canvas.drawBitmap(bitmap, 0, 0, paint);
            Bitmap tintedIcon = BitmapUtils.tint(w, tintColor);

            int fixRuleColor = this.tintColor;
            Bitmap overlay = Bitmap.createBitmap(tintedIcon.getWidth(), tintedIcon.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas overlayCanvas = new Canvas(overlay);
            Paint paintOverlay = new Paint();
            paintOverlay.setColorFilter(new PorterDuffColorFilter(fixRuleColor, PorterDuff.Mode.OVERLAY));
            paintOverlay.setAlpha(200);
            overlayCanvas.drawBitmap(tintedIcon, 0, 0, paintOverlay);

            Bitmap resultBitmap = BitmapUtils.tint(grayscale, tintColor);
            bitmap = BitmapUtils.overlayBitmap(overlay, resultBitmap);
        } else {
            bitmap = BitmapUtils.tint(bitmap, tintColor);
        }
        // requireNonNull stops here if a mask file exists but fails to decode.
        var mask = loadMask();
        Objects.requireNonNull(mask);
        // The mask goes over the tinted icon and that pair over the background, so the layers are
        // background, icon, then mask on top.
        Bitmap iconShape = BitmapUtils.overlayBitmap(bitmap, mask);
        final Bitmap background;
        if (hasBackground()) {
            background = BitmapFactory.decodeFile(ThemeFiles.getIconsDirectory(context) + "ic_bg.png");
        } else {
            // With no ic_bg.png, the background is a 192-pixel square of the theme's back colour.
            background = BitmapUtils.createColorBitmap(192, this.fallbackColor);
        }
        processed = BitmapUtils.overlayBitmap(background, iconShape);
        return processed;
    }

    /**
     * Checked afresh on every render and logs the directory each time.
     */
    public final boolean hasBackground() {
        var context = this.context;
        Log.d("IconConfig", "ExtractIconPack isBackgroundAvailable: " + ThemeFiles.getIconsDirectory(context));
        var file = new File(ThemeFiles.getIconsDirectory(context) + "ic_bg.png");
        return file.exists();
    }

    /**
     * iconPath is both the cached source name and the output name, so an existing icon of that
     * name is replaced. An IOException is only logged. Quality 100 has no effect on PNG, which is
     * lossless.
     */
    public final void writeIcon(int tintColor, String iconPath) {
        final var icon = renderIcon(tintColor, iconPath, tinted);

        String path = ThemeFiles.getIconsDirectory(this.context);
        try (FileOutputStream fos = new FileOutputStream(path + iconPath)) {
            icon.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (IOException e) {
            Log.d("IconConfig", "ExtractIconPack createIcons: " + e.getLocalizedMessage());
        }
    }
}
