package utils;

import android.content.Context;

import androidx.core.graphics.ColorUtils;

import java.io.File;

/** Colour helpers of the palette screens, and the state of their assets. */
public final class AssetsHelper {

    private AssetsHelper() {
    }

    public static boolean isDark(int color) {
        return ColorUtils.calculateLuminance(color) < 0.5;
    }

    public static int withLightness(int color, float lightness) {
        float[] hsl = new float[3];
        ColorUtils.colorToHSL(color, hsl);
        hsl[2] = lightness;
        return ColorUtils.HSLToColor(hsl);
    }

    public static int withSaturation(int color, float saturation) {
        float[] hsl = new float[3];
        ColorUtils.colorToHSL(color, hsl);
        hsl[1] = saturation;
        return ColorUtils.HSLToColor(hsl);
    }

    /** The extracted copy of the bundled assets, read by the loaders. */
    public static File assetsFile(Context context) {
        return new File(context.getExternalFilesDir("default"), "ast");
    }

    public static boolean isDownloaded(Context context) {
        return assetsFile(context).exists();
    }
}
