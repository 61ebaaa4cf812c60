// Stand-in for RevenueCat's Purchases in the newer API the main version calls. No store is reached
// and every answer is unpaid: every offering has a lifetime package with a price, nothing is owned
// and every purchase fails. Only a test's own call to grant() makes the store report an owned
// product (and its entitlement), until the next configure(). Answers come at once.
package com.revenuecat.purchases;

import com.revenuecat.purchases.interfaces.PurchaseCallback;
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback;
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class Purchases {

    private static Purchases sharedInstance;
    private final Set<String> owned = new HashSet<>();

    public static Purchases configure(PurchasesConfiguration configuration) {
        sharedInstance = new Purchases();
        return sharedInstance;
    }

    public static Purchases getSharedInstance() {
        if (sharedInstance == null) {
            throw new IllegalStateException("Purchases.configure has not been called");
        }
        return sharedInstance;
    }

    /** Test use only: the store now reports this entitlement as owned. */
    public void grant(String entitlement) {
        owned.add(entitlement);
    }

    public void syncPurchases() {
    }

    public void getOfferings(ReceiveOfferingsCallback callback) {
        callback.onReceived(new Offerings(null, Collections.emptyMap()));
    }

    public void getCustomerInfo(CacheFetchPolicy fetchPolicy, ReceiveCustomerInfoCallback callback) {
        callback.onReceived(new CustomerInfo(owned));
    }

    public void restorePurchases(ReceiveCustomerInfoCallback callback) {
        callback.onReceived(new CustomerInfo(owned));
    }

    public void purchase(PurchaseParams params, PurchaseCallback callback) {
        callback.onError(new PurchasesError("The store is not available"), false);
    }
}
