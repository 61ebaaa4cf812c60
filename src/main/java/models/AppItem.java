package models;

import android.graphics.drawable.Drawable;

import java.util.List;

/** An installed app that can be started, with the names of the categories that hold it. */
public class AppItem {
    public final String name, packageName;
    public final Drawable icon;
    public final List<String> categories;

    public AppItem(String name, String packageName, Drawable icon, List<String> categories) {
        this.name = name;
        this.packageName = packageName;
        this.icon = icon;
        this.categories = categories;
    }
}
