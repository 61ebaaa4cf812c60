package models;

import java.util.List;

/** A category of the bundled assets: its name and the packages of the apps it holds. */
public class Category {
    public final String name;
    public final List<String> packages;

    public Category(String name, List<String> packages) {
        this.name = name;
        this.packages = packages;
    }
}
