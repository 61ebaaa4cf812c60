// Stand-in for RevenueCat's Purchases SDK (not served here), in the API generation of the main
// version: a store that takes no payment. Every offering asked for exists with a lifetime package,
// nothing is owned, and a purchase fails unless a test has called allowPurchases(true). Callbacks
// answer at once on the calling thread.
package com.revenuecat.purchases;

import com.revenuecat.purchases.interfaces.PurchaseCallback;
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback;
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback;
import com.revenuecat.purchases.models.StoreTransaction;

import java.util.HashSet;
import java.util.Set;

public final class Purchases {

    private static Purchases sharedInstance;
    private static boolean purchasesAllowed;
    private final Set<String> purchasedProductIds = new HashSet<>();

    public static void configure(PurchasesConfiguration configuration) {
        sharedInstance = new Purchases();
    }

    public static Purchases getSharedInstance() {
        if (sharedInstance == null) {
            throw new IllegalStateException("Purchases has not been configured");
        }
        return sharedInstance;
    }

    /** For tests only: lets purchases succeed from now on. */
    public static void allowPurchases(boolean allowed) {
        purchasesAllowed = allowed;
    }

    public void syncPurchases() {
    }

    public void getOfferings(ReceiveOfferingsCallback callback) {
        callback.onReceived(new Offerings());
    }

    public void getCustomerInfo(CacheFetchPolicy fetchPolicy, ReceiveCustomerInfoCallback callback) {
        callback.onReceived(new CustomerInfo(purchasedProductIds));
    }

    public void restorePurchases(ReceiveCustomerInfoCallback callback) {
        callback.onReceived(new CustomerInfo(purchasedProductIds));
    }

    public void purchase(PurchaseParams params, PurchaseCallback callback) {
        if (!purchasesAllowed) {
            callback.onError(new PurchasesError("Purchases are not available"), false);
            return;
        }
        purchasedProductIds.add(params.pack.getProduct().getId());
        callback.onCompleted(new StoreTransaction(), new CustomerInfo(purchasedProductIds));
    }
}
