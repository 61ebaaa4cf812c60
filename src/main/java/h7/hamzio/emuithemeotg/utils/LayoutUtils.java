package h7.hamzio.emuithemeotg.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class LayoutUtils {

    /** How many columns of the given width (in dp) fit across the screen, at least one. */
    public static int calculateSpanCount(Context context, float columnWidthDp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return Math.max(1, (int) (metrics.widthPixels / metrics.density / columnWidthDp + 0.5f));
    }
}
