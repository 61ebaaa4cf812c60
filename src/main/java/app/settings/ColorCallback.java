/*
 * Receives a chosen color from either the swatch lists or the color picker and stores it under a
 * preference key picked by the mode. It then refreshes the parts of the owning
 * IconsSheetDialogFragment that depend on that key. Icon pack colors go through
 * updateAutoForegroundColor, the settings preview, the icon previews and the tints. Calendar and
 * folder colors only redo the tints and their own preview.
 */
package app.settings;

import app.colorpicker.ColorSelectionListener;
import app.listeners.SwatchSelectListener;
import app.theme3.IconUtils;
import h7.hamzio7.base.gms.Base_GMSInAppBilling;

// Modes 2 and 3 come from the swatch lists, the other modes from the color picker.
public final class ColorCallback
implements ColorSelectionListener,
SwatchSelectListener {
    public final int mode;
    public final IconsSheetDialogFragment owner;

    public ColorCallback(IconsSheetDialogFragment iconsSheetDialogFragment, int n) {
        this.mode = n;
        this.owner = iconsSheetDialogFragment;
    }

    /**
     * Any mode other than 2 stores the value as the icon pack top color, including mode 3 from the
     * top swatch list.
     */
    @Override
    public void onSwatchSelected(int n, int n2) {
        IconsSheetDialogFragment iconsSheetDialogFragment = this.owner;
        switch (mode) {
            case 2: {
                // apply() updates the in-memory preferences at once and writes to disk later, so
                // the recompute and redraws right after it already read the new color.
                Base_GMSInAppBilling.getPrefsEditor().putInt("ICON_PACK_BACK_COLOR", n).apply();
                IconsSheetDialogFragment.updateAutoForegroundColor();
                iconsSheetDialogFragment.settings.onPreviewUpdated();
                iconsSheetDialogFragment.loadIconPreviews();
                iconsSheetDialogFragment.applyColorTints();
                break;
            }
            default: {
                Base_GMSInAppBilling.getPrefsEditor().putInt("ICON_PACK_TOP_COLOR", n).apply();
                IconsSheetDialogFragment.updateAutoForegroundColor();
                iconsSheetDialogFragment.settings.onPreviewUpdated();
                iconsSheetDialogFragment.loadIconPreviews();
                iconsSheetDialogFragment.applyColorTints();
            }
        }
    }

    /**
     * Modes 4 and 5 mirror the swatch path for the top and back colors, and modes 0 and 1 handle
     * the calendar and folder colors. Every other mode, such as 6 from ClickListener, stores the
     * calendar text color.
     */
    @Override
    public void onColorChanged(int n) {
        IconsSheetDialogFragment iconsSheetDialogFragment = this.owner;
        switch (mode) {
            case 5: {
                Base_GMSInAppBilling.getPrefsEditor().putInt("ICON_PACK_BACK_COLOR", n).apply();
                IconsSheetDialogFragment.updateAutoForegroundColor();
                iconsSheetDialogFragment.settings.onPreviewUpdated();
                iconsSheetDialogFragment.loadIconPreviews();
                iconsSheetDialogFragment.applyColorTints();
                break;
            }
            case 0: {
                Base_GMSInAppBilling.getPrefsEditor().putInt("CALENDAR_COLOR", n).apply();
                iconsSheetDialogFragment.applyColorTints();
                iconsSheetDialogFragment.updateCalendarPreview();
                break;
            }
            case 1: {
                Base_GMSInAppBilling.getPrefsEditor().putInt("FOLDER_COLOR", n).apply();
                iconsSheetDialogFragment.applyColorTints();
                // The folder preview gets a new bitmap from IconUtils.createFolderIcon, which is
                // built only after FOLDER_COLOR has been written.
                iconsSheetDialogFragment.binding.folderIcon.setImageBitmap(IconUtils.createFolderIcon());
                break;
            }
            case 4: {
                Base_GMSInAppBilling.getPrefsEditor().putInt("ICON_PACK_TOP_COLOR", n).apply();
                IconsSheetDialogFragment.updateAutoForegroundColor();
                iconsSheetDialogFragment.settings.onPreviewUpdated();
                iconsSheetDialogFragment.loadIconPreviews();
                iconsSheetDialogFragment.applyColorTints();
                break;
            }
            default: {
                Base_GMSInAppBilling.getPrefsEditor().putInt("CALENDAR_TEXT_COLOR", n).apply();
                iconsSheetDialogFragment.applyColorTints();
                iconsSheetDialogFragment.updateCalendarPreview();
            }
        }
    }
}
