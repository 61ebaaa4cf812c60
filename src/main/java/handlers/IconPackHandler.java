package handlers;

import writers.IconWriter;

/**
 * Hands a picked icon file to the writer that puts it into the theme (ReplaceIcons).
 */
public final class IconPackHandler {
    public final IconWriter writer;

    public IconPackHandler(IconWriter writer) {
        this.writer = writer;
    }
}
