package colors;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

/**
 * Colour tests and formats, and the view lookup the screens' bindings use.
 */
public final class ColorUtils {

    private ColorUtils() {
    }

    /** True for a colour that wants light text on it. */
    public static boolean isDarkColor(int color) {
        return androidx.core.graphics.ColorUtils.calculateLuminance(color) < 0.5;
    }

    public static boolean isDarkColorHex(String color) {
        return isDarkColor(Color.parseColor(color));
    }

    /** "#rrggbb", without the alpha. */
    public static String colorToHex(int color) {
        return String.format("#%06x", color & 0xFFFFFF);
    }

    /** The first view with that id below the root's children, or null. */
    public static View findChildViewById(View rootView, int id) {
        if (rootView instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) rootView;
            for (int i = 0; i < group.getChildCount(); i++) {
                View view = group.getChildAt(i).findViewById(id);
                if (view != null) {
                    return view;
                }
            }
        }
        return null;
    }
}
