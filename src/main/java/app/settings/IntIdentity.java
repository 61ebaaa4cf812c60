/*
 * Unboxes an Integer so Comparator.comparingInt can sort a list of Integer colors by numeric
 * value, as MainTask does.
 */
package app.settings;

import java.util.function.ToIntFunction;

public final class IntIdentity
implements ToIntFunction {
    public final int mode;

    public IntIdentity(int n) {
        this.mode = n;
    }

    @Override
    public final int applyAsInt(Object object) {
        int n = this.mode;
        // A null or non-Integer argument throws here.
        Integer n2 = (Integer)object;
        // Every mode unboxes the value unchanged.
        switch (n) {
            case 0:
                return n2;
            case 1:
                return n2;
            default:
                return n2;
        }
    }
}
