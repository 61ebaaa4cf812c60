package text;

import android.content.SharedPreferences;
import android.widget.TextView;

/**
 * String joins, and the labels that show a stored number.
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String format(int value, String prefix) {
        return prefix + value;
    }

    /** Shows the number stored under key, or its default, in the label. */
    public static void showValue(SharedPreferences prefs, String key, int defaultValue, TextView label) {
        label.setText(String.valueOf(prefs.getInt(key, defaultValue)));
    }
}
