/*
 * Each run passes the fixed themes database address and the stored callback to
 * BitmapUtils.fetchJson.
 */
package app.themes;

import app.theme3.BitmapUtils;

/**
 * Fetches the gallery's theme list (mode 1) for the callback.
 */
public final class ThemesFetchTask implements Runnable {
    public static final String THEMES_URL = "https://content.example/testings/raw/master/%23peafowl/themes/db.json";

    /**
     * Receives whatever fetchJson reports for the themes list; it is the only state kept.
     */
    public final GalleryCallback callback;

    public ThemesFetchTask(GalleryCallback callback, int mode) {
        this.callback = callback;
    }

    @Override
    public void run() {
        BitmapUtils.fetchJson(THEMES_URL, callback);
    }
}
