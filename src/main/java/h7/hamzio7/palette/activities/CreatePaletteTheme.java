package h7.hamzio7.palette.activities;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import app.palette.listeners.ThemeClickListener;

import app.iconsettings.IconSettingsFragment;
import app.iconsettings.ThemeColorsDialogFragment;

import app.theme2.ThemeController;

import app.theme3.ThemeUtils;
import app.theme3.ThemeUtils2;

import app.ui.binding.MainScreenBinding;

import g.k0;

import h7.hamzio.emuithemeotg.R;
import h7.hamzio7.peafowl.activities.CreateThemeActivity;

import java.io.File;
import java.util.Objects;

import app.theme.n3_2;

import p0.o0_2;

public class CreatePaletteTheme extends CreateThemeActivity {

    public static final int DEFAULT_PALETTE_INDEX = 0;
    public IconSettingsFragment iconSettings;

    @Override
    public final void onDownloadStarted() {
        super.onDownloadStarted();
        // When a download starts, the "set" asset is extracted asynchronously into the cached
        // default settings icons directory.
        ThemeUtils.extractAssetAsync(this, new File(ThemeUtils2.getCachedDefaultSettingsIconsDirectory(this)), "set", null);
        postLayoutUpdate();
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);

        // Set the action bar title
        k0 actionBar = s();
        // Fails fast with a NullPointerException if this activity has no action bar.
        Objects.requireNonNull(actionBar);
        String title = getString(R.string.app_name_palette);
        n3_2 toolbarWrapper = (n3_2) actionBar.w;
        toolbarWrapper.g = true;
        Toolbar toolbar = toolbarWrapper.a;
        toolbarWrapper.h = title;
        // The title is always stored in h, but it is pushed to the toolbar only when bit 8 of b is
        // set.
        if ((toolbarWrapper.b & 8) != 0) {
            toolbar.setTitle(title);
            if (toolbarWrapper.g) {
                o0_2.m(toolbar.getRootView(), title);
            }
        }
        iconSettings = new IconSettingsFragment(this);

        ((MainScreenBinding) binding.mainScreen).cardSettings.setOnClickListener(new ThemeClickListener(this, DEFAULT_PALETTE_INDEX));

        final ThemeController themeController = new ThemeController(10, this);
        final ThemeColorsDialogFragment themeColors = new ThemeColorsDialogFragment();
        // The controller is attached before the fragment is stored as colorsDialog, so the dialog
        // never has a null controller.
        themeColors.controller = themeController;

        colorsDialog = themeColors;

        ((MainScreenBinding) binding.mainScreen).removeIcons.setOnClickListener(new ThemeClickListener(this, 1));
    }
}
