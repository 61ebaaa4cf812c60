/*
 * Opens the owning ThemeOptionsFragment's color picker on the current theme color chosen by this
 * listener's index.
 */
package app.settings;

import android.view.View;

import h7.hamzio7.peafowl.activities.CreateThemeActivity;

public final class ThemeOptionClickListener implements View.OnClickListener {
    public final int index;public final ThemeOptionsFragment parent;
    public ThemeOptionClickListener(ThemeOptionsFragment parent, int index) {this.index = index;this.parent = parent;}
    /**
     * Index 0 edits the accent color, 1 the action bar color, and any other value the background
     * color; the picker id passed on is always 0, 1 or 2, so an index above 2 still reports as 2.
     */
    @Override public final void onClick(View view) {switch (this.index) {
        case 0:{ThemeOptionsFragment fragment = this.parent;
            fragment.showColorPicker(CreateThemeActivity.getAccentColor(), 0);break;}
        case 1:{ThemeOptionsFragment fragment = this.parent;
            fragment.showColorPicker(CreateThemeActivity.getActionBarColor(), 1);break;}
        default:{ThemeOptionsFragment fragment = this.parent;
            fragment.showColorPicker(CreateThemeActivity.getBackgroundColor(), 2);}
    }}
}
