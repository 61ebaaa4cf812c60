package com.google.android.gms.internal.ads;

/**
 * The views of a small layout: k its root, l to n three children (the edit-colours sheet's
 * accent, action bar and background swatches).
 */
public final class bs {
    public final Object k;
    public final Object l;
    public final Object m;
    public final Object n;

    public bs(Object k, Object l, Object m, Object n, byte tag) {
        this.k = k;
        this.l = l;
        this.m = m;
        this.n = n;
    }
}
