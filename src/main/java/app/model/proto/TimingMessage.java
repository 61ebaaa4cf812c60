/*
 * Holds position, size and time fields; the constructor passes 3 to v3_2 and starts deadline at
 * -1, leaving the rest at zero.
 */
package app.model.proto;

import com.google.android.gms.internal.ads.v3_2;

public final class TimingMessage extends v3_2 {
    public long position;
    public int width;
    public int height;
    public int depth;
    public int stride;
    public long begin;
    public long finish;
    public long span;
    public long deadline;

    public TimingMessage() {
        super(3);
        this.deadline = -1;
    }
}
