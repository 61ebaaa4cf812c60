package app.iconsettings;

import android.view.View;

import app.settings.EditColorsSheet;

/**
 * The palette colours sheet's edit button: opens the edit-colours sheet, whose picks recolour the
 * palette editor and this sheet.
 */
public final class ThemeColorCallbacks implements View.OnClickListener {
    public final ThemeColorsDialogFragment fragment;

    public ThemeColorCallbacks(ThemeColorsDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        new EditColorsSheet(this).show(fragment.getParentFragmentManager(), "edit colors");
    }
}
