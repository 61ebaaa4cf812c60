/*
 * Carries a time range, width, height, quality, type and title as public fields; the constructor
 * passes 3 to v3_2, starts title non-null and sets the inherited field b to 4.
 */
package app.model.proto;

import com.google.android.gms.internal.ads.v3_2;

public final class ConfigMessage extends v3_2 {
    public long endTime;
    public int height;
    public int quality;
    public long startTime;
    public int type;
    public String title;
    public int width;

    public ConfigMessage() {
        super(3);
        this.title = "";
        this.b = 4;
    }
}
