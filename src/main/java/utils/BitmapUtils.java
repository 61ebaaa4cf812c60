/*
 * Makes a mutable ARGB_8888 bitmap of the given size, filled with a single colour parsed from a
 * string.
 */
package utils;

import android.graphics.Bitmap;
import android.graphics.Color;

public final class BitmapUtils {

    private BitmapUtils() {
    }

    public static Bitmap createColorBitmap(String color, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // parseColor throws IllegalArgumentException for a string it cannot parse.
        bitmap.eraseColor(Color.parseColor(color));
        return bitmap;
    }
}
