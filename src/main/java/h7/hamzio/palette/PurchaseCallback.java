/*
 * Passes the purchase call on to PurchaserInfoUpdateListener, which it builds once from the
 * companion and the listener it was given.
 */
package h7.hamzio.palette;

import android.util.Log;

import com.revenuecat.purchases.PurchaserInfo;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.MakePurchaseListener;

import listeners.PurchaserInfoUpdateListener;

/** The end of the lifetime purchase: the pro state from "purchase_pro", then the listener. */
public class PurchaseCallback implements MakePurchaseListener {
    private final PurchaserInfoUpdateListener update;

    public PurchaseCallback(ActivityCompanion companion, ActivityCompanion.PurchaseListener listener) {
        update = new PurchaserInfoUpdateListener(companion, listener);
    }

    @Override
    public void onCompleted(PurchaserInfo purchaserInfo) {
        // A completed purchase is handed on unchanged, and all handling of the result happens
        // there.
        update.onReceived(purchaserInfo);
    }

    @Override
    public void onError(PurchasesError error, boolean userCancelled) {
        // Errors and cancellations are only logged. The listener is not called, so the screen
        // keeps its current state.
        Log.d("PURCHASE", "purchasePro: " + error.getMessage());
    }
}
