package app.core.main.ui.adapters;

import com.google.firebase.firestore.DocumentSnapshot;

/**
 * A dark colour preset of the store (fb_presets_dark): a theme with three action bar variants.
 */
public class PresetItem extends ThemeItem {
    public final String actionbar2, actionbar3;

    public PresetItem(DocumentSnapshot document) {
        super(document);
        actionbar2 = document.getString("actionbar_2");
        actionbar3 = document.getString("actionbar_3");
    }
}
