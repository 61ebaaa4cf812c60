/*
 * Maps the theme type spinner's position to the theme_type preference: 0 writes .hwt, 1 writes
 * .hnt, and any other position or an empty selection leaves it unchanged.
 */
package app.settings;

import android.view.View;
import android.widget.AdapterView;

import storage.FileUtils;

public final class ThemeTypeSpinnerListener implements AdapterView.OnItemSelectedListener {
    @Override
    public final void onNothingSelected(AdapterView adapterView) {
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int i, long j) {
        if (i != 0) {
            if (i != 1) {
                return;
            }
            FileUtils.editor.putString("theme_type", ".hnt").apply();
            return;
        }
        FileUtils.editor.putString("theme_type", ".hwt").apply();
    }
}
