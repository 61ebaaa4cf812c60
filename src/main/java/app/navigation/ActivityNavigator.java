package app.navigation;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Layout decisions shared by the screens.
 */
public final class ActivityNavigator {

    private ActivityNavigator() {
    }

    /** Grid columns for the screen's width, one per 180 dp. */
    public static int getColumnCount(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return Math.max(1, Math.round(metrics.widthPixels / metrics.density / 180f));
    }
}
