/*
 * Routes a tap on one of the icon sheet's controls according to a fixed mode. Five modes open the
 * sheet's shared color picker for one stored color, one mode opens the ChangeIconsNew screen
 * directly, and the rest open a screen only after AdsActivity.runAfterAds has run a MainTask. For
 * a color mode, the picker's start color and listener are set first and the dialog is shown last.
 * The picked color then reaches ColorCallback, which writes the matching preference and refreshes
 * the owning sheet.
 */
package app.settings;

import android.content.Intent;
import android.view.View;

import app.theme3.IconUtils;
import h7.hamzio7.base.ads.AdsActivity;
import h7.hamzio7.base.gms.Base_GMSInAppBilling;
import h7.hamzio7.peafowl.activities.icons.changeIconsNew.ChangeIconsNew;

public final class ClickListener
implements View.OnClickListener {
    /**
     * The creator sets the mode. Values 0 to 6 each have their own branch, and any other value
     * falls to the default branch.
     */
    public final int mode;
    public final IconsSheetDialogFragment owner;

    public ClickListener(IconsSheetDialogFragment iconsSheetDialogFragment, int n) {
        this.mode = n;
        this.owner = iconsSheetDialogFragment;
    }

    /**
     * The color modes give the picker a ColorCallback whose mode numbers differ from this class's:
     * 0 maps to 4, 1 to 1, 2 to 5, 3 to 0 and 4 to 6. ColorCallback.onColorChanged handles 6 in
     * its default branch, which writes CALENDAR_TEXT_COLOR.
     */
    @Override
    public final void onClick(View view) {
        IconsSheetDialogFragment iconsSheetDialogFragment = this.owner;
        switch (mode) {
            case 6: {
                AdsActivity.runAfterAds(iconsSheetDialogFragment.requireActivity(), new MainTask(iconsSheetDialogFragment, 1));
                break;
            }
            case 5: {
                iconsSheetDialogFragment.startActivity(new Intent(iconsSheetDialogFragment.requireContext(), ChangeIconsNew.class));
                iconsSheetDialogFragment.dismiss();
                break;
            }
            case 4: {
                // Every color mode reuses the one iconPackManager picker, so each click overwrites
                // lastColor and listener. If the preference is missing, the picker opens at -1.
                iconsSheetDialogFragment.iconPackManager.lastColor = Base_GMSInAppBilling.getPrefs().getInt("CALENDAR_TEXT_COLOR", -1);
                iconsSheetDialogFragment.iconPackManager.listener = new ColorCallback(iconsSheetDialogFragment, 6);
                iconsSheetDialogFragment.iconPackManager.show(iconsSheetDialogFragment.getParentFragmentManager(), "calendar color picker");
                break;
            }
            case 3: {
                iconsSheetDialogFragment.iconPackManager.lastColor = Base_GMSInAppBilling.getPrefs().getInt("CALENDAR_COLOR", -1);
                iconsSheetDialogFragment.iconPackManager.listener = new ColorCallback(iconsSheetDialogFragment, 0);
                iconsSheetDialogFragment.iconPackManager.show(iconsSheetDialogFragment.getParentFragmentManager(), "calendar color picker");
                break;
            }
            case 2: {
                iconsSheetDialogFragment.iconPackManager.lastColor = IconUtils.getIconPackBackColor();
                iconsSheetDialogFragment.iconPackManager.listener = new ColorCallback(iconsSheetDialogFragment, 5);
                iconsSheetDialogFragment.iconPackManager.show(iconsSheetDialogFragment.getParentFragmentManager(), "color picker");
                break;
            }
            case 1: {
                iconsSheetDialogFragment.iconPackManager.lastColor = Base_GMSInAppBilling.getPrefs().getInt("FOLDER_COLOR", -1);
                iconsSheetDialogFragment.iconPackManager.listener = new ColorCallback(iconsSheetDialogFragment, 1);
                iconsSheetDialogFragment.iconPackManager.show(iconsSheetDialogFragment.getParentFragmentManager(), "folder color picker");
                break;
            }
            case 0: {
                iconsSheetDialogFragment.iconPackManager.lastColor = IconUtils.getIconPackTopColor();
                iconsSheetDialogFragment.iconPackManager.listener = new ColorCallback(iconsSheetDialogFragment, 4);
                iconsSheetDialogFragment.iconPackManager.show(iconsSheetDialogFragment.getParentFragmentManager(), "color picker");
                break;
            }
            // Any mode outside 0 to 6 starts MainTask mode 3, which opens ReplaceIcons. Mode 6
            // starts MainTask mode 1, which opens ChangeShape.
            default: {
                AdsActivity.runAfterAds(iconsSheetDialogFragment.requireActivity(), new MainTask(iconsSheetDialogFragment, 3));
            }
        }
    }
}
