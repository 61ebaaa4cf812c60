/*
 * Stores a switch's new checked state under a preference chosen by mode. It then refreshes the
 * parts of the owning IconsSheetDialogFragment that depend on that preference.
 */
package app.settings;

import android.widget.CompoundButton;

import h7.hamzio7.base.gms.Base_GMSInAppBilling;

public final class ToggleListener
implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final IconsSheetDialogFragment owner;

    public ToggleListener(IconsSheetDialogFragment iconsSheetDialogFragment, int n) {
        this.mode = n;
        this.owner = iconsSheetDialogFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean bl) {
        IconsSheetDialogFragment iconsSheetDialogFragment = this.owner;
        switch (mode) {
            // The automatic foreground flag affects icon colors, so this branch recomputes them
            // and redraws the previews and settings. It also shows or hides the calendar controls
            // to match the new state.
            case 0: {
                Base_GMSInAppBilling.getPrefsEditor().putBoolean("AUTO_FOREGROUND", bl).apply();
                IconsSheetDialogFragment.updateAutoForegroundColor();
                iconsSheetDialogFragment.loadIconPreviews();
                iconsSheetDialogFragment.setCalendarVisible(bl);
                iconsSheetDialogFragment.settings.onPreviewUpdated();
                iconsSheetDialogFragment.applyColorTints();
                break;
            }
            case 1: {
                Base_GMSInAppBilling.getPrefsEditor().putBoolean("useEmbeddedCalendar", bl).apply();
                iconsSheetDialogFragment.updateCalendarPreview();
                break;
            }
            // Any mode other than 0 and 1 stores DYNAMIC_CALENDAR. Both calendar flags only redraw
            // the calendar preview.
            default: {
                Base_GMSInAppBilling.getPrefsEditor().putBoolean("DYNAMIC_CALENDAR", bl).apply();
                iconsSheetDialogFragment.updateCalendarPreview();
            }
        }
    }
}
