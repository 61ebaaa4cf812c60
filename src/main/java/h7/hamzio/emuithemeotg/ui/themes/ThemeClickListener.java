/*
 * Maps a tapped position to the category screen's themes list and starts the preview for that
 * theme's id.
 */
package h7.hamzio.emuithemeotg.ui.themes;

import android.content.Intent;
import android.view.View;

import h7.hamzio.emuithemeotg.fragments.themes.Category_Activity;
import h7.hamzio.emuithemeotg.fragments.themes.Theme_preview;
import h7.hamzio.emuithemeotg.utils.RecyclerTouchListener;

/**
 * Opens the tapped theme of the category screen in Theme_preview.
 */
public class ThemeClickListener implements RecyclerTouchListener.ClickListener {
    private final Category_Activity activity;

    public ThemeClickListener(Category_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(activity, Theme_preview.class);
        // The id becomes the Firestore document that Theme_preview loads, so the position must
        // index the same themes list that the adapter shows.
        intent.putExtra("fb_theme_id", activity.themes.get(position).id);
        activity.startActivity(intent);
    }
}
