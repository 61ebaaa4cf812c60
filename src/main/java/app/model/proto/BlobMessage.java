/*
 * Holds a timestamp, an int kind and a byte payload, passing its constructor argument straight to
 * v3_2.
 */
package app.model.proto;

import com.google.android.gms.internal.ads.v3_2;

public final class BlobMessage extends v3_2 {
    public long timestamp;
    public int kind;
    public byte[] payload;

    public BlobMessage(int arg1) {
        super(arg1);
    }
}
