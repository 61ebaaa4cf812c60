/*
 * One click listener for two Edit_Colors buttons, chosen by mode: 0 opens the image picker.
 */
package listeners;

import android.view.View;

import app.core.ImagePickerSource;
import h7.hamzio7.base.gms.Base_GMSInAppBilling;
import h7.hamzio7.peafowl.activities.colors.Edit_Colors;

/**
 * Edit_Colors's clicks: mode 0 picks the custom background image, 1 (a pro-only colour) offers
 * the upgrade.
 */
public final class ColorClickListener implements View.OnClickListener {
    public final Edit_Colors activity;
    public final int mode;

    public ColorClickListener(Edit_Colors activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        // Only 0 is tested, so every other mode, not just 1, shows the upgrade dialog.
        if (mode == 0) {
            ImagePickerSource.launchImagePicker(activity);
        } else {
            Base_GMSInAppBilling.showUpgradeDialog(activity);
        }
    }
}
