/*
 * Switch listener with two behaviours chosen by action: 0 saves the simple-theme flag, toggles
 * control r and refreshes the ThemeSettings host, and any other value saves the dark-theme flag
 * and rebuilds the swatch adapter's colour scheme.
 */
package app.settings;

import android.widget.CompoundButton;

import app.adapters.ColorSwatchAdapter;
import app.iconsettings.ThemeColorsDialogFragment;
import app.theme3.ThemeUtils;
import app.themesettings.ThemeSettings;
import h7.hamzio7.base.gms.Base_GMSInAppBilling;

/**
 * object depends on action: 0 a SettingsSheet, anything else a ThemeColorsDialogFragment. A
 * mismatch throws ClassCastException.
 */
public final class SwitchCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int action;
    public final Object object;

    public SwitchCheckListener(int action, Object objectContainer) {
        this.action = action;
        this.object = objectContainer;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton button, boolean checked) {
        switch (action) {
            case 0:
                // adsHost must be a ThemeSettings, or the cast below throws ClassCastException.
                SettingsSheet fragment = (SettingsSheet) object;
                Base_GMSInAppBilling.getSecondaryPrefsEditor().putBoolean("isSimpleTheme", checked).apply();
                // The preference is written before ThemeSettings.refreshAll() runs. Control r stays enabled
                // only while simple theme is off.
                fragment.binding.r.setEnabled(!checked);
                ((ThemeSettings) fragment.adsHost).refreshAll();
                return;
            default:
                // The scheme is regenerated from the first entry of accentColors and the new flag,
                // so that list needs at least one Integer element; notifyDataSetChanged then
                // redraws every swatch.
                ThemeColorsDialogFragment fragment2 = (ThemeColorsDialogFragment) object;
                Base_GMSInAppBilling.getSecondaryPrefsEditor().putBoolean("is_dark_theme", checked).apply();
                ColorSwatchAdapter adapter = fragment2.themesAdapter;
                adapter.colorScheme = ThemeUtils.generateColorScheme((Integer) fragment2.accentColors.get(0), checked);
                adapter.notifyDataSetChanged();
                return;
        }
    }
}
