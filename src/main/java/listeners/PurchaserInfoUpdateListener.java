/*
 * Updates the shared pro flag whenever the purchases library reports new customer info. It reads
 * the "purchase_pro" entitlement, stores whether it is active in ActivityCompanion.isProUser, then
 * notifies the optional listener and the companion.
 */
package listeners;

import com.revenuecat.purchases.EntitlementInfo;
import com.revenuecat.purchases.PurchaserInfo;
import com.revenuecat.purchases.interfaces.UpdatedPurchaserInfoListener;

import h7.hamzio.palette.ActivityCompanion;

/** When the store's entitlements change, takes the pro state from "purchase_pro". */
public class PurchaserInfoUpdateListener implements UpdatedPurchaserInfoListener {
    private final ActivityCompanion companion;
    private final ActivityCompanion.PurchaseListener listener;

    public PurchaserInfoUpdateListener(ActivityCompanion companion, ActivityCompanion.PurchaseListener listener) {
        this.companion = companion;
        this.listener = listener;
    }

    @Override
    public void onReceived(PurchaserInfo purchaserInfo) {
        EntitlementInfo pro = purchaserInfo.getEntitlements().get("purchase_pro");
        // When the entitlement is absent, the flag and both callbacks are left untouched, so the
        // earlier value stays.
        if (pro != null) {
            ActivityCompanion.isProUser = pro.isActive();
            // The listener may be null; the companion is notified either way.
            if (listener != null) listener.onResult();
            companion.onProUnlocked();
        }
    }
}
