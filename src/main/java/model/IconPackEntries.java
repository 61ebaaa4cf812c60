package model;

import java.util.ArrayList;

/**
 * One entry of icons_names.json: an icon file name and the packages of the apps it stands for.
 */
public final class IconPackEntries {
    public final String name;
    public final ArrayList<String> packages;

    public IconPackEntries(String name, ArrayList<String> packages) {
        this.name = name;
        this.packages = packages;
    }
}
