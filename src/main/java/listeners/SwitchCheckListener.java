package listeners;

import android.content.res.ColorStateList;
import android.widget.CompoundButton;
import android.widget.Switch;

import h7.hamzio.emuithemeotg.R;
import h7.hamzio7.base.gms.Base_GMSInAppBilling;
import h7.hamzio7.peafowl.activities.colors.Edit_Colors;

/**
 * Edit_Colors's transparent action bar switch: stores TRANSPARENT_AB and tints the track with the
 * switch's colour while it is on.
 */
public final class SwitchCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final Edit_Colors activity;
    public final int color;

    public SwitchCheckListener(Edit_Colors activity, int color) {
        this.activity = activity;
        this.color = color;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        Base_GMSInAppBilling.getSecondaryPrefsEditor().putBoolean("TRANSPARENT_AB", checked).apply();
        ((Switch) button).setTrackTintList(ColorStateList.valueOf(checked ? color : activity.getColor(R.color.accent_50)));
    }
}
