/*
 * Receives the outcome of a store purchase started by either offering callback and routes it by
 * mode. Mode 0 belongs to the pro purchase: success sets AppConfig.isPro when the "purchase_pro"
 * entitlement is active, and failure tells the LifetimeOfferingCallback's listener. Any other mode
 * belongs to a theme purchase: success unlocks the theme by whether its productId is among the
 * purchased ids, and failure puts the error text on the preview's action button.
 */
package app.billing2;

import ads.ipc.AppConfig;

import android.util.Log;
import android.widget.Button;

import app.appset.PurchaseRequest;
import app.theme2.ThemeController;
import app.themes.ThemeLoadCallback;

import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.EntitlementInfo;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.PurchaseCallback;
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback;
import com.revenuecat.purchases.models.StoreTransaction;

import h7.hamzio7.peafowl.activities.ThemePreviewActivity;

import java.util.Set;

public final class PurchaseResultCallback implements PurchaseCallback {
    // 0: pro purchase started by LifetimeOfferingCallback, otherwise a theme purchase started by PurchaseOfferingCallback
    public final int mode;
    /**
     * Its concrete type must match mode, LifetimeOfferingCallback for 0 and
     * PurchaseOfferingCallback for any other value, or the casts below throw ClassCastException.
     */
    public final ReceiveOfferingsCallback callback;

    public PurchaseResultCallback(ReceiveOfferingsCallback offeringCallback, int mode) {
        this.mode = mode;
        this.callback = offeringCallback;
    }

    @Override // com.revenuecat.purchases.interfaces.PurchaseCallback
    public final void onCompleted(StoreTransaction transaction, CustomerInfo customerInfo) {
        switch (mode) {
            case 0:
                EntitlementInfo entitlement = customerInfo.getEntitlements().get("purchase_pro");
                // An absent or inactive entitlement leaves isPro as it was; this path only ever
                // sets it to true.
                if (entitlement != null && entitlement.isActive()) {
                    AppConfig.isPro = true;
                }
                break;
            default:
                // The check covers every product the customer has bought, not only the one in this
                // transaction.
                Set<String> purchasedProductIds = customerInfo.getAllPurchasedProductIds();
                PurchaseOfferingCallback purchaseOfferingCallback = (PurchaseOfferingCallback) callback;
                PurchaseRequest request = purchaseOfferingCallback.request;
                ((ThemeLoadCallback) request.listener).setUnlocked(purchasedProductIds.contains((String) request.productId));
                // When the product is still not among the purchased ids, offerings are requested
                // again with a ThemeController built on the same request.
                if (!purchasedProductIds.contains((String) purchaseOfferingCallback.request.productId)) {
                    PurchaseRequest purchaseRequest = purchaseOfferingCallback.request;
                    Purchases.getSharedInstance().getOfferings(new ThemeController(5, purchaseRequest));
                    break;
                }
                break;
        }
    }

    @Override // com.revenuecat.purchases.interfaces.PurchaseCallback
    public final void onError(PurchasesError error, boolean userCancelled) {
        switch (mode) {
            // userCancelled is not consulted, so a cancel reaches the listener as a failure just
            // like a store error.
            case 0:
                ((LifetimeOfferingCallback) callback).purchaseController.onPurchaseFailed();
                return;
            default:
                // The store's error message replaces the action button's label on the preview
                // screen.
                ThemeLoadCallback themeLoadCallback = (ThemeLoadCallback) ((PurchaseOfferingCallback) callback).request.listener;
                String message = error.getMessage();
                ThemePreviewActivity themePreviewActivity = themeLoadCallback.activity;
                ((Button) themePreviewActivity.binding.actionButton).setText(message);
                Log.d("RC_BillingClient", "Purchase: onError " + error.getMessage());
                return;
        }
    }
}
