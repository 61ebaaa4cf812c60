package app.settings;

import static h7.hamzio7.Starts.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.GridView;

import androidx.navigation.fragment.NavHostFragment;

import ads.ipc.AppConfig;
import h7.hamzio.emuithemeotg.R;
import h7.hamzio.emuithemeotg.stubs.ContentServer;
import h7.hamzio7.Starts;
import h7.hamzio7.peafowl.activities.icons.changeIconsNew.ChangeIconsNew;
import stats.StatsTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpgradeSheetTest {

    private static UpgradeSheet tapProPack(ChangeIconsNew activity, StatsTracker tab) {
        GridView grid = tab.binding.grid;
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.preview).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (UpgradeSheet) activity.getSupportFragmentManager().findFragmentByTag("upgrade");
    }

    @Test
    public void upgradeFailsUnpaidAndCancelCloses() throws Exception {
        Starts.resetModes();
        ContentServer.start();
        ChangeIconsNew activity = Robolectric.buildActivity(ChangeIconsNew.class).setup().get();
        activity.findViewById(R.id.navigation_adaptive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_change_icons_new);
        StatsTracker tab = (StatsTracker) host.getChildFragmentManager().getPrimaryNavigationFragment();
        waitFor(() -> tab.adapter.getCount() == 2);

        UpgradeSheet sheet = tapProPack(activity, tab);
        Dialog dialog = sheet.getDialog();
        dialog.findViewById(R.id.btn_sheet_upgrade).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(activity.getString(R.string.purchase_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(AppConfig.isPro);

        dialog = tapProPack(activity, tab).getDialog();
        dialog.findViewById(R.id.btn_sheet_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
