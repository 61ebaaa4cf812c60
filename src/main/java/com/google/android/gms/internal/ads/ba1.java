package com.google.android.gms.internal.ads;

/**
 * Two values handed on together: a product id and its purchase request for the theme unlock
 * check, or the context and the host of a theme export.
 */
public final class ba1 {
    public final Object l;
    public final Object m;

    public ba1(Object l, Object m) {
        this.l = l;
        this.m = m;
    }
}
