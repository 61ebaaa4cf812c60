/*
 * Switch listener that writes the toggle to the secondary preferences: mode 0 stores it as
 * import_all, and any other mode stores it as foldable plus an H7_IS_FOLDABLE string picked by the
 * checked state.
 */
package app.settings;

import android.widget.CompoundButton;

import h7.hamzio7.base.gms.Base_GMSInAppBilling;

public final class BillingSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;

    public BillingSwitchListener(int switchCheck) {
        this.mode = switchCheck;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean z) {
        int i = mode;
        if (i != 0) {
            Base_GMSInAppBilling.getSecondaryPrefsEditor().putBoolean("foldable", z).putString("H7_IS_FOLDABLE", z ? "#00000000" : "#00000002").apply();
            return;
        }
        Base_GMSInAppBilling.getSecondaryPrefsEditor().putBoolean("import_all", z).apply();
    }
}
