/*
 * Spinner listener that, in mode 0, turns the selected UI version position into preferences
 * through FileUtils.editor and syncs the theme type spinner to the result; any other mode does
 * nothing.
 */
package app.settings;

import android.view.View;
import android.widget.AdapterView;

import storage.FileUtils;

/**
 * owner is the SettingsSheet of mode 0.
 */
public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {

    public final Object owner;
    public final int mode;

    public SpinnerSelectionListener(int i, Object obj) {
        this.owner = obj;
        this.mode = i;
    }

    @Override
    public final void onNothingSelected(AdapterView adapterView) {
        // No action is taken for any mode.
        int i = this.mode;
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int i, long j) {
        switch (this.mode) {
            case 0:
                // MAGIC_8 and theme_type are reset to false and .hwt first, so only position 0
                // ends with true and .hnt; for example, position 3 leaves UI_VERSION _nine,
                // MAGIC_8 false and theme_type .hwt.
                FileUtils.editor.putBoolean("MAGIC_8", false).apply();
                FileUtils.editor.putString("theme_type", ".hwt").apply();
                switch (i) {
                    case 0:
                        FileUtils.editor.putString("UI_VERSION", "_hos").apply();
                        FileUtils.editor.putBoolean("MAGIC_8", true).apply();
                        FileUtils.editor.putString("theme_type", ".hnt").apply();
                        break;
                    case 2:
                        FileUtils.editor.putString("UI_VERSION", "_ten").apply();
                        break;
                    case 3:
                        FileUtils.editor.putString("UI_VERSION", "_nine").apply();
                        break;
                    case 4:
                        FileUtils.editor.putString("UI_VERSION", "_eight").apply();
                        break;
                    case 5:
                        FileUtils.editor.putString("UI_VERSION", "_miui11").apply();
                        break;
                    case 6:
                        FileUtils.editor.putString("UI_VERSION", "_miui12").apply();
                        break;
                    // Position 1, and any position above 6, gets _hos like position 0 but keeps
                    // the .hwt defaults.
                    default:
                        FileUtils.editor.putString("UI_VERSION", "_hos").apply();
                        break;
                }
                // ".hwt" selects the first entry of the theme type spinner, anything else the second
                ((SettingsSheet) this.owner).binding.s.setSelection(!FileUtils.prefs.getString("theme_type", ".hnt").equals(".hwt") ? 1 : 0);
                // ui_selection stores the raw position, including 1 or values above 6 that fall to
                // the default branch, and is written after every other preference.
                FileUtils.editor.putInt("ui_selection", i).apply();
                return;
        }
    }
}
