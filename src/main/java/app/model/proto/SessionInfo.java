/*
 * Holds a count, size, label, offset and type; NamedEntity points to one through its group field.
 */
package app.model.proto;

import com.google.android.gms.internal.ads.v3_2;

public final class SessionInfo extends v3_2 {
    public int count;
    public int size;
    public String label;
    public int offset;
    public int type;

    public SessionInfo(int arg1) {
        super(arg1);
    }
}
