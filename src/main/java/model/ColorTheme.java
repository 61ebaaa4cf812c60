/*
 * Immutable colour preset of three colour ints, compared by value, so two presets with the same
 * colours are equal and hash alike.
 */
package model;

import java.util.Objects;

/**
 * A colour preset of the theme: background, action bar and accent colours.
 */
public final class ColorTheme {
    public final int background;
    public final int actionBar;
    public final int accent;

    public ColorTheme(int background, int actionBar, int accent) {
        this.background = background;
        this.actionBar = actionBar;
        this.accent = accent;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof also rejects null, so equals(null) is false.
        return o instanceof ColorTheme && ((ColorTheme) o).background == background
                && ((ColorTheme) o).actionBar == actionBar && ((ColorTheme) o).accent == accent;
    }

    @Override
    public int hashCode() {
        return Objects.hash(background, actionBar, accent);
    }
}
