package h7.hamzio.palette;

import android.util.Log;

import com.revenuecat.purchases.EntitlementInfo;
import com.revenuecat.purchases.PurchaserInfo;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.MakePurchaseListener;

/** The end of the lifetime purchase: the pro state from "purchase_pro", then the listener. */
public class PurchaseCallback implements MakePurchaseListener {
    private final ActivityCompanion companion;
    private final ActivityCompanion.PurchaseListener listener;

    public PurchaseCallback(ActivityCompanion companion, ActivityCompanion.PurchaseListener listener) {
        this.companion = companion;
        this.listener = listener;
    }

    @Override
    public void onCompleted(PurchaserInfo purchaserInfo) {
        EntitlementInfo pro = purchaserInfo.getEntitlements().get("purchase_pro");
        if (pro != null) {
            ActivityCompanion.isProUser = pro.isActive();
            if (listener != null) listener.onResult();
            companion.onProUnlocked();
        }
    }

    @Override
    public void onError(PurchasesError error, boolean userCancelled) {
        Log.d("PURCHASE", "purchasePro: " + error.getMessage());
    }
}
