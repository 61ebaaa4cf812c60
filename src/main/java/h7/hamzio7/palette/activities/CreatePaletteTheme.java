/*
 * Extends the theme-creation screen for palette themes. onCreate sets the palette app name as the
 * title and attaches ThemeClickListener to the settings card (index 0) and to the remove-icons
 * button (index 1). It also installs a ThemeColorsDialogFragment, backed by a ThemeController, as
 * the picker. onDownloadStarted starts an asynchronous extraction of the "set" asset into the
 * cached default settings icons directory, then posts a layout update.
 */
package h7.hamzio7.palette.activities;

import android.os.Bundle;

import app.palette.listeners.ThemeClickListener;

import app.iconsettings.IconSettingsFragment;
import app.iconsettings.ThemeColorsDialogFragment;

import app.theme2.ThemeController;

import app.theme3.ThemeUtils;
import app.theme3.ThemeFiles;

import app.ui.binding.MainScreenBinding;

import androidx.appcompat.app.ActionBar;

import h7.hamzio.emuithemeotg.R;
import h7.hamzio7.peafowl.activities.CreateThemeActivity;

import java.io.File;
import java.util.Objects;


public class CreatePaletteTheme extends CreateThemeActivity {

    public static final int DEFAULT_PALETTE_INDEX = 0;
    public IconSettingsFragment iconSettings;

    @Override
    public final void onDownloadStarted() {
        super.onDownloadStarted();
        ThemeUtils.extractAssetAsync(this, new File(ThemeFiles.getCachedDefaultSettingsIconsDirectory(this)), "set", null);
        postLayoutUpdate();
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);

        // Set the action bar title
        ActionBar actionBar = getSupportActionBar();
        // Throws NullPointerException at once if the activity has no action bar, rather than
        // failing later at setTitle.
        Objects.requireNonNull(actionBar);
        String title = getString(R.string.app_name_palette);
        actionBar.setTitle(title);
        iconSettings = new IconSettingsFragment(this);

        ((MainScreenBinding) binding.mainScreen).cardSettings.setOnClickListener(new ThemeClickListener(this, DEFAULT_PALETTE_INDEX));

        final ThemeController themeController = new ThemeController(10, this);
        final ThemeColorsDialogFragment themeColors = new ThemeColorsDialogFragment();
        // The controller is stored in the dialog's activityHolder before the dialog is assigned to
        // picker.
        themeColors.activityHolder = themeController;

        picker = themeColors;

        ((MainScreenBinding) binding.mainScreen).removeIcons.setOnClickListener(new ThemeClickListener(this, 1));
    }
}
