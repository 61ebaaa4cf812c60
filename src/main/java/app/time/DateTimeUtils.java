/*
 * Holds a shared UTC TimeZone and a zero-padding helper: value 7 with width 3 appends two zeros,
 * then "7", giving "007".
 */
package app.time;

import java.util.TimeZone;

public abstract class DateTimeUtils {
    public static final TimeZone UTC = TimeZone.getTimeZone("UTC");

    public static void appendZeroPadded(StringBuilder sb, int value, int width) {
        String num = Integer.toString(value);
        int length = width - num.length();
        while (length > 0) {
            sb.append('0');
            length--;
        }
        sb.append(num);
    }
}
