/*
 * Applies a colour picked for one EditColorsSheet swatch: it updates the sheet's field, persists
 * the colours through CreateThemeActivity, and refreshes both screens that show them. From the
 * sheet it walks owner, then fragment, then activityHolder, then that, which must be a
 * CreatePaletteTheme. Each branch runs the same recolour sequence on that screen and on the dialog
 * fragment. The sheet's binding must already exist, so onCreateDialog has to have run before a
 * colour arrives.
 */
package app.settings;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.colorpicker.ColorSelectionListener;
import colors.ColorUtils;
import app.iconsettings.ThemeColorCallbacks;
import app.iconsettings.ThemeColorsDialogFragment;
import app.theme2.ThemeController;
import h7.hamzio7.palette.activities.CreatePaletteTheme;
import h7.hamzio7.peafowl.activities.CreateThemeActivity;

/**
 * The edit-colours sheet's colour picker result: mode picks the colour slot, 0 accent,
 * 1 background, 2 actionbar.
 */
public final class ColorSwatchListener implements ColorSelectionListener {
    public final int mode;

    /**
     * Typed Object but cast to EditColorsSheet in onColorChanged, so any other object fails with
     * ClassCastException only once a colour is picked.
     */
    public final Object target;

    /**
     * Slot comes first and the sheet second; EditColorsSheet.showColorPicker passes its own second
     * argument as the slot.
     */
    public ColorSwatchListener(int i, Object obj) {
        this.target = obj;
        this.mode = i;
    }

    @Override // app.colorpicker.ColorSelectionListener
    public final void onColorChanged(int i) {
        // Stores the picked color in the slot chosen by mode; any other mode stores nothing. All
        // three swatches are then repainted: text is white on dark colors and black otherwise.
        EditColorsSheet editColorsSheet = (EditColorsSheet) this.target;
        // Every branch reaches ThemeColorsDialogFragment through owner.fragment, so owner must be
        // non-null even for mode 0.
        ThemeColorCallbacks owningFragment = editColorsSheet.owner;
        if (mode != 0) {
            if (mode != 1) {
                if (mode == 2) {
                    // Actionbar slot: the new colour becomes the second saveDialerColors argument,
                    // and the stored background colour, unchanged, is the first.
                    editColorsSheet.actionbarColor = i;
                    int backgroundColor = editColorsSheet.backgroundColor;

                    final ThemeColorsDialogFragment themeColorsDialogFragment = owningFragment.fragment;
                    final ThemeController themeController = themeColorsDialogFragment.activityHolder;
                    // getClass() only dereferences the controller, so a null activityHolder throws
                    // NullPointerException here, before anything is saved.
                    themeController.getClass();
                    final String backgroundHex = ColorUtils.colorToHex(backgroundColor);
                    final String actionbarHex = ColorUtils.colorToHex(i);

                    // Every branch passes the background hex first and the actionbar hex second.
                    CreateThemeActivity.saveDialerColors(backgroundHex, actionbarHex);

                    // that holds the palette screen; the cast throws ClassCastException if the
                    // controller carries another kind of object.
                    final CreatePaletteTheme createPaletteTheme = (CreatePaletteTheme) themeController.that;
                    // The palette root is recoloured before updateColors and postStatusUpdate run,
                    // and the dialog fragment's own root is recoloured last.
                    CreateThemeActivity.recolorViews((ConstraintLayout) createPaletteTheme.binding.k);
                    createPaletteTheme.updateColors();
                    createPaletteTheme.postStatusUpdate();
                    CreateThemeActivity.recolorViews((LinearLayout) themeColorsDialogFragment.binding.root);
                    Log.d("LiteEditColor", "pickColor: update background color");
                }
            } else {
                // Background slot: the new colour becomes the first saveDialerColors argument, and
                // the stored actionbar colour, unchanged, is the second.
                editColorsSheet.backgroundColor = i;
                int actionbarColor = editColorsSheet.actionbarColor;

                final ThemeColorsDialogFragment themeColorsDialogFragment = owningFragment.fragment;
                final ThemeController themeController = themeColorsDialogFragment.activityHolder;
                themeController.getClass();
                final String backgroundHex = ColorUtils.colorToHex(i);
                final String actionbarHex = ColorUtils.colorToHex(actionbarColor);

                CreateThemeActivity.saveDialerColors(backgroundHex, actionbarHex);

                final CreatePaletteTheme createPaletteTheme = (CreatePaletteTheme) themeController.that;
                CreateThemeActivity.recolorViews((ConstraintLayout) createPaletteTheme.binding.k);
                createPaletteTheme.updateColors();
                createPaletteTheme.postStatusUpdate();
                CreateThemeActivity.recolorViews((LinearLayout) themeColorsDialogFragment.binding.root);
                Log.d("LiteEditColor", "pickColor: update actionbar color");
            }
        } else {
            // Mode 0 saves the accent; the background and actionbar values are saved unchanged.
            editColorsSheet.accentColor = i;
            int actionbarColor = editColorsSheet.actionbarColor;
            int backgroundColor = editColorsSheet.backgroundColor;

            final ThemeColorsDialogFragment themeColorsDialogFragment = owningFragment.fragment;
            final ThemeController themeController = themeColorsDialogFragment.activityHolder;
            themeController.getClass();
            final String backgroundHex = ColorUtils.colorToHex(backgroundColor);
            final String actionbarHex = ColorUtils.colorToHex(actionbarColor);

            // saveColorSettings receives only the accent hex and runs before saveDialerColors.
            CreateThemeActivity.saveColorSettings(ColorUtils.colorToHex(i));
            CreateThemeActivity.saveDialerColors(backgroundHex, actionbarHex);

            final CreatePaletteTheme createPaletteTheme = (CreatePaletteTheme) themeController.that;
            CreateThemeActivity.recolorViews((ConstraintLayout) createPaletteTheme.binding.k);
            createPaletteTheme.updateColors();
            createPaletteTheme.postStatusUpdate();
            CreateThemeActivity.recolorViews((LinearLayout) themeColorsDialogFragment.binding.root);
        }
        ((TextView) editColorsSheet.binding.first).setTextColor(ColorUtils.isDarkColor(editColorsSheet.accentColor) ? Color.WHITE : Color.BLACK);
        ((TextView) editColorsSheet.binding.third).setTextColor(ColorUtils.isDarkColor(editColorsSheet.actionbarColor) ? Color.WHITE : Color.BLACK);
        ((TextView) editColorsSheet.binding.second).setTextColor(ColorUtils.isDarkColor(editColorsSheet.backgroundColor) ? Color.WHITE : Color.BLACK);
        ((TextView) editColorsSheet.binding.third).setBackgroundColor(editColorsSheet.actionbarColor);
        ((TextView) editColorsSheet.binding.second).setBackgroundColor(editColorsSheet.backgroundColor);
        ((TextView) editColorsSheet.binding.first).setBackgroundColor(editColorsSheet.accentColor);
    }
}
