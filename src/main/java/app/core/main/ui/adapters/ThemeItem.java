package app.core.main.ui.adapters;

import com.google.firebase.firestore.DocumentSnapshot;

/**
 * A light colour theme of the store (fb_presets_light): colours as "#AARRGGBB" strings.
 */
public class ThemeItem {
    public final String name, background, actionbar, accent;
    public final boolean premium;

    public ThemeItem(DocumentSnapshot document) {
        name = document.getString("name");
        background = document.getString("background");
        actionbar = document.getString("actionbar_1");
        accent = document.getString("accent");
        premium = Boolean.TRUE.equals(document.get("pro"));
    }
}
