/*
 * Holds begin, end, offset and kind; ItemEntity equality uses offset when a range is attached.
 */
package app.model.proto;

import com.google.android.gms.internal.ads.v3_2;

public final class RangeMessage extends v3_2 {
    public long begin;
    public long end;
    public long offset;
    public int kind;

    public RangeMessage(int arg1) {
        super(arg1);
    }
}
