/*
 * Starts the pro purchase. When RevenueCat delivers the offerings, it picks the offering with
 * identifier "purchase_pro", takes its lifetime package and launches the store purchase from the
 * held activity. The result goes to a PurchaseResultCallback in mode 0, which reads
 * purchaseController back if the purchase fails.
 */
package app.billing2;

import android.util.Log;

import com.revenuecat.purchases.Offering;
import com.revenuecat.purchases.Offerings;
import com.revenuecat.purchases.PurchaseParams;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback;

import android.app.Activity;

public final class LifetimeOfferingCallback implements ReceiveOfferingsCallback {
    public final Activity activity;
    /**
     * Told of a failed purchase by PurchaseResultCallback; nothing in this class calls it.
     */
    public final app.callbacks.CompletionListener purchaseController;

    public LifetimeOfferingCallback(Activity activity, app.callbacks.CompletionListener completionListener) {
        this.activity = activity;
        this.purchaseController = completionListener;
    }

    @Override // com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback
    public final void onError(PurchasesError error) {
        // Only logs, so no purchase starts and purchaseController is not told on this path.
        Log.d("Base_RevenueCat", "onError: " + error.getMessage());
    }

    @Override // com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback
    public final void onReceived(Offerings offerings) {
        Offering offering = offerings.getOffering("purchase_pro");
        // A missing offering or a missing lifetime package ends the flow quietly, with no call to
        // the listener.
        if (offering != null) {
            com.revenuecat.purchases.Package pack = offering.getLifetime();
            if (pack != null) {
                Purchases.getSharedInstance().purchase(new PurchaseParams.Builder(this.activity, pack).build(), new PurchaseResultCallback(this, 0));
            }
        }
    }
}
