package utils;

import android.graphics.PorterDuff;

public final class BlendModes {

    private BlendModes() {
    }

    /** Keeps the tile's colour inside the icon's shape. */
    public static PorterDuff.Mode iconMode() {
        return PorterDuff.Mode.DST_IN;
    }
}
