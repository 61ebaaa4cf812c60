/*
 * Holds a type, timestamp and count, forwarding its constructor argument to the v3_2 superclass.
 */
package app.model.proto;

import com.google.android.gms.internal.ads.v3_2;

public final class IndexMessage extends v3_2 {
    public int type;
    public long timestamp;
    public int count;

    public IndexMessage(int arg1) {
        super(arg1);
    }
}
