/*
 * Holds an installed icon pack's package name and icon, both final and set only by the
 * constructor.
 */
package model;

import android.graphics.drawable.Drawable;

/**
 * An installed icon pack app.
 */
public final class IconPack {
    public final String packageName;
    public final Drawable icon;

    public IconPack(String packageName, Drawable icon) {
        this.packageName = packageName;
        this.icon = icon;
    }
}
