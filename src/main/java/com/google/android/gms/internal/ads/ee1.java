package com.google.android.gms.internal.ads;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import h7.hamzio.emuithemeotg.R;

/**
 * Binding of the error view (layout error_view) that the gallery and the asset screens include:
 * its root l and its retry button m.
 */
public final class ee1 {
    public final LinearLayout l;
    public final ExtendedFloatingActionButton m;

    public ee1(LinearLayout root, ExtendedFloatingActionButton retry) {
        this.l = root;
        this.m = retry;
    }

    public static ee1 a(View view) {
        ExtendedFloatingActionButton retry = view.findViewById(R.id.retry);
        if (retry == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.retry)));
        }
        return new ee1((LinearLayout) view, retry);
    }
}
