/*
 * One SeekBar listener whose mode decides both what target is cast to and what a progress change
 * does: mode 0 sets the icons sheet's folder alpha, 1 a premade icons sheet's alpha, 2 the
 * quick-settings transparency, and any other mode shows a debug toast. Only onProgressChanged
 * acts; the start and stop hooks are empty.
 */
package app.settings;

import android.util.Log;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import app.theme3.IconUtils;
import h7.hamzio7.base.gms.Base_GMSInAppBilling;
import h7.hamzio7.peafowl.activities.colors.Edit_Colors;
import android.content.Context;
import text.StringUtils;

public final class SettingsSeekBarListener implements SeekBar.OnSeekBarChangeListener{
    public final int mode;public final Object target;
    public SettingsSeekBarListener(int mode, Object target) {this.mode = mode;this.target = target;}
    @Override public final void onStartTrackingTouch(SeekBar seekBar) {}
    /**
     * Each case casts target to its own type, so a listener built with a mismatched mode and
     * target throws ClassCastException on the first change.
     */
    @Override public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {switch (this.mode) {
        case 0:
            IconsSheetDialogFragment iconsSheet = (IconsSheetDialogFragment) target;
            // Saving only for user drags means a setProgress call does not rewrite FOLDER_ALPHA;
            // the folder icon and tints are then rebuilt from the new value.
            if (fromUser) {Base_GMSInAppBilling.getPrefsEditor().putInt("FOLDER_ALPHA", progress).apply();
                iconsSheet.binding.icon3.setImageBitmap(IconUtils.createFolderIcon());
                iconsSheet.applyColorTints();}break;
        case 1:
            PremadeIconsSheet premadeSheet = (PremadeIconsSheet) target;
            // Changes only the in-memory alpha, the value label and the previews; no preference is
            // written here.
            if (fromUser) {premadeSheet.themeConfig.alpha = progress;((TextView) premadeSheet.views.valueText).setText(String.valueOf(progress));premadeSheet.showPreviewImages(premadeSheet.views);}break;
        case 2:
            // Progress 0, 1 and 2 map to alpha prefixes "#ff", "#80" and "#00" with toast text 0,
            // 50 and 100, so 0 means fully opaque; any other progress throws, so the bar's range
            // must be 0 to 2. QSTRANS is written even when the change is not from the user.
            String toastText;switch (progress) {case 0:
                toastText = "0";Base_GMSInAppBilling.getSecondaryPrefsEditor().putString("QSTRANS", "#ff").apply();break;case 1:
                toastText = "50";Base_GMSInAppBilling.getSecondaryPrefsEditor().putString("QSTRANS", "#80").apply();break;case 2:
                toastText = "100";Base_GMSInAppBilling.getSecondaryPrefsEditor().putString("QSTRANS", "#00").apply();break;default:throw new IllegalStateException(StringUtils.format(progress, "Unexpected value: "));}
            // The toast and the "qs" position are saved only for user changes, and the toast needs
            // target to be an Edit_Colors.
            if(fromUser){Toast.makeText(((Edit_Colors) target).getApplicationContext(), toastText, Toast.LENGTH_SHORT).show();Base_GMSInAppBilling.getSecondaryPrefsEditor().putInt("qs", progress).apply();}
            break;
        // Any mode above 2 lands here and needs target to be a Context.
        default:Context activity = (Context) target;
            Toast.makeText(activity, String.valueOf(progress), Toast.LENGTH_SHORT).show();Log.d("BitmapsActivity", "onProgressChanged: " + progress);
    }}
    @Override public final void onStopTrackingTouch(SeekBar seekBar) {}
    // Per-mode touch handlers, currently empty.
    private void handleBarA(SeekBar seekBar) {}private void handleBarB(SeekBar seekBar) {}private void handleBarC(SeekBar seekBar) {}private void handleBarD(SeekBar seekBar) {}private void handleBarE(SeekBar seekBar) {}private void handleBarF(SeekBar seekBar) {}private void handleBarG(SeekBar seekBar) {}private void handleBarH(SeekBar seekBar) {}
}
