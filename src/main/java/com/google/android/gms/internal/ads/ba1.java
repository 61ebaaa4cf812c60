package com.google.android.gms.internal.ads;

/**
 * Values handed on together: a product id and its purchase request for the theme unlock check,
 * the context and the host of a theme export, or the root and two views of a sheet.
 */
public final class ba1 {
    public Object k;
    public final Object l;
    public final Object m;

    public ba1(Object l, Object m) {
        this.l = l;
        this.m = m;
    }

    public ba1(Object k, Object l, Object m) {
        this(l, m);
        this.k = k;
    }
}
