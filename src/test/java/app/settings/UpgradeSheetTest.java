/*
 * Robolectric test of the upgrade sheet that ChangeIconsNew opens through
 * Base_GMSInAppBilling.showUpgradeDialog. Pressing upgrade without a payment must close the sheet,
 * show the purchase-failed toast and leave AppConfig.isPro false. Pressing cancel on a reopened
 * sheet must close it without another toast.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import ads.ipc.AppConfig;
import h7.hamzio.emuithemeotg.R;
import h7.hamzio7.Starts;
import h7.hamzio7.base.gms.Base_GMSInAppBilling;
import h7.hamzio7.peafowl.activities.icons.changeIconsNew.ChangeIconsNew;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpgradeSheetTest {

    private static Dialog openSheet(ChangeIconsNew activity) {
        Base_GMSInAppBilling.showUpgradeDialog(activity);
        // Idling the main looper runs the pending fragment transaction, so the sheet can be found
        // under the tag "upgrade".
        shadowOf(Looper.getMainLooper()).idle();
        return ((UpgradeSheet) activity.getSupportFragmentManager().findFragmentByTag("upgrade")).getDialog();
    }

    @Test
    public void upgradeFailsUnpaidAndCancelCloses() throws Exception {
        Starts.resetModes();
        ChangeIconsNew activity = Robolectric.buildActivity(ChangeIconsNew.class).setup().get();
        Dialog dialog = openSheet(activity);
        dialog.findViewById(R.id.btn_sheet_upgrade).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(activity.getString(R.string.purchase_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(AppConfig.isPro);

        dialog = openSheet(activity);
        dialog.findViewById(R.id.btn_sheet_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // One toast in total: the failed purchase's. Cancel adds none.
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
