package h7.hamzio7.base.revenuecat;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.revenuecat.purchases.Purchases;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ads.ipc.AppConfig;
import h7.hamzio7.Starts;
import h7.hamzio7.peafowl.activities.GalleryActivity;

@RunWith(RobolectricTestRunner.class)
public class Base_RevenueCatTest {

    @Before
    @After
    public void freshState() throws ReflectiveOperationException {
        Starts.resetModes();
    }

    @Test
    public void aNonProUserStaysNonProThroughTheRestoreWithTheUnpaidStore() {
        // The gallery's banner start runs the restore.
        GalleryActivity gallery = Starts.launcher(GalleryActivity.class).get();
        assertFalse(AppConfig.isPro);
        assertFalse(Base_RevenueCat.isProUserCached);
        assertFalse(Base_RevenueCat.isCheckingProUser);

        boolean[] finished = {false};
        Base_RevenueCat.restorePurchases(() -> finished[0] = true, gallery);
        assertTrue(finished[0]);
        assertFalse(AppConfig.isPro);

        Purchases.getSharedInstance().grant("purchase_pro");
        Base_RevenueCat.restorePurchases(() -> { }, gallery);
        assertTrue(AppConfig.isPro);
    }
}
