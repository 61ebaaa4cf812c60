package listeners;

import android.view.View;
import android.widget.TextView;

import app.colorpicker.ColorPickerFragment;
import app.colorpicker.ColorSelectionListener;
import h7.hamzio7.base.gms.Base_GMSInAppBilling;
import h7.hamzio7.peafowl.activities.colors.Edit_Colors;

/**
 * A colour field of Edit_Colors (mode 0): opens the colour picker on its colour and stores the
 * picked one, as "#AARRGGBB", under the field's tag; the screen then redraws.
 */
public final class TextColorClickListener implements View.OnClickListener, ColorSelectionListener {
    public final int color;
    public final Edit_Colors activity;
    public final TextView view;

    public TextColorClickListener(int color, int mode, Edit_Colors activity, TextView view) {
        this.color = color;
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View clicked) {
        ColorPickerFragment picker = new ColorPickerFragment();
        picker.lastColor = color;
        picker.listener = this;
        picker.show(activity.getSupportFragmentManager(), "colorPicker");
    }

    @Override
    public void onColorChanged(int picked) {
        Base_GMSInAppBilling.getSecondaryPrefsEditor()
                .putString(view.getTag().toString(), String.format("#%08x", picked)).apply();
        activity.applyColors(activity.binding.root);
        activity.setSettingsIcons();
        activity.setSystemUiIcons();
        activity.setDialerIcons();
    }
}
