package app.settings;

import android.widget.CompoundButton;

import com.google.android.gms.internal.ads.qn0;
import com.google.android.material.chip.Chip;

import app.adapters.ColorSwatchAdapter;
import app.iconsettings.ThemeColorsDialogFragment;
import app.theme3.ThemeUtils;
import app.themesettings.ThemeSettings;
import h7.hamzio7.base.gms.Base_GMSInAppBilling;

/**
 * object depends on action: 0 a SettingsSheet, 1 a Chip, anything else a
 * ThemeColorsDialogFragment. A mismatch throws ClassCastException.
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
                SettingsSheet fragment = (SettingsSheet) object;
                Base_GMSInAppBilling.getSecondaryPrefsEditor().putBoolean("isSimpleTheme", checked).apply();
                // The preference is written before ThemeSettings.refreshAll() runs. Control r stays enabled
                // only while simple theme is off.
                fragment.binding.r.setEnabled(!checked);
                ((ThemeSettings) fragment.adsHost).refreshAll();
                return;
            case 1:
                final Chip chip = (Chip) object;
                r6.f_2 delegate = chip.t;
                if (delegate != null) {
                    qn0 payload = (qn0) ((m.n_2) delegate).l;
                    // Checking calls a(chip) and unchecking calls f(chip, payload.l). e() runs
                    // only when that call returns true.
                    if (checked ? payload.a(chip) : payload.f(chip, payload.l)) {
                        payload.e();
                    }
                }
                // The chip's own listener runs after the delegate, with the same arguments.
                CompoundButton.OnCheckedChangeListener listener = chip.s;
                if (listener != null) {
                    listener.onCheckedChanged(button, checked);
                    return;
                }
                return;
            default:
                ThemeColorsDialogFragment fragment2 = (ThemeColorsDialogFragment) object;
                Base_GMSInAppBilling.getSecondaryPrefsEditor().putBoolean("is_dark_theme", checked).apply();
                ColorSwatchAdapter adapter = fragment2.themesAdapter;
                // The scheme is rebuilt from the first accent color. An empty accentColors list
                // throws here.
                adapter.colorScheme = ThemeUtils.generateColorScheme((Integer) fragment2.accentColors.get(0), checked);
                adapter.a.b();
                return;
        }
    }
}
