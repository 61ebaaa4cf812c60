/*
 * Starts a theme purchase. When the offerings arrive, the request's productId is used as the
 * offering identifier, and that offering's lifetime package is bought from the request's context.
 * The outcome goes to a PurchaseResultCallback in mode 1, which reads request back to unlock the
 * theme or to show the error.
 */
package app.billing2;

import android.util.Log;

import com.revenuecat.purchases.Offering;
import com.revenuecat.purchases.Offerings;
import com.revenuecat.purchases.PurchaseParams;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback;

import app.appset.PurchaseRequest;

import h7.hamzio7.peafowl.activities.ThemePreviewActivity;

public final class PurchaseOfferingCallback implements ReceiveOfferingsCallback {
    /**
     * Read again by PurchaseResultCallback after the purchase; productId must hold a String and
     * context a ThemePreviewActivity.
     */
    public final PurchaseRequest request;

    public PurchaseOfferingCallback(PurchaseRequest request) {
        this.request = request;
    }

    @Override // com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback
    public final void onError(PurchasesError error) {
        // Only logs, so the theme's listener gets no result when the offerings fail to load.
        Log.d("RC_BillingClient", "onError: " + error.getMessage());
    }

    @Override // com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback
    public final void onReceived(Offerings offerings) {
        PurchaseRequest purchaseRequest = this.request;
        Log.d("RC_BillingClient", "Purchase: onReceived  " + (String) purchaseRequest.productId);
        String productId = (String) purchaseRequest.productId;
        Offering offering = offerings.getOffering(productId);
        // The productId must also name an offering; when it does not, or the offering has no
        // lifetime package, nothing is bought and nothing is reported.
        if (offering != null) {
            Log.d("RC_BillingClient", "Purchase: offering != null  " + productId);
            com.revenuecat.purchases.Package pack = offering.getLifetime();
            if (pack != null) {
                Log.d("RC_BillingClient", "Purchase: pack != null  " + productId);
                // The cast throws ClassCastException if the request was built with any other kind
                // of context.
                Purchases.getSharedInstance().purchase(new PurchaseParams.Builder((ThemePreviewActivity) purchaseRequest.context, pack).build(), new PurchaseResultCallback(this, 1));
            }
        }
    }
}
