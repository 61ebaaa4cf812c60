// Stand-in for RevenueCat's Purchases, in both API generations the app calls (the older one of the
// palette screens, the newer one of the main version). No store is reached and every answer is
// unpaid: nothing is owned and every purchase fails; in the newer API every offering has a lifetime
// package with a price. Only a test's own call to grant() makes the store report an owned product
// (and its entitlement), until the next configure(). Answers come at once.
package com.revenuecat.purchases;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.SkuDetails;
import com.revenuecat.purchases.interfaces.MakePurchaseListener;
import com.revenuecat.purchases.interfaces.PurchaseCallback;
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback;
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback;
import com.revenuecat.purchases.interfaces.ReceiveOfferingsListener;
import com.revenuecat.purchases.interfaces.ReceivePurchaserInfoListener;
import com.revenuecat.purchases.interfaces.UpdatedPurchaserInfoListener;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class Purchases {

    private static Purchases sharedInstance;
    private final Set<String> owned = new HashSet<>();
    private UpdatedPurchaserInfoListener updatedPurchaserInfoListener;

    public static Purchases configure(Context context, String apiKey) {
        sharedInstance = new Purchases();
        return sharedInstance;
    }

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
        if (updatedPurchaserInfoListener != null) {
            updatedPurchaserInfoListener.onReceived(new PurchaserInfo(owned));
        }
    }

    public void setUpdatedPurchaserInfoListener(UpdatedPurchaserInfoListener listener) {
        updatedPurchaserInfoListener = listener;
    }

    public void getPurchaserInfo(ReceivePurchaserInfoListener listener) {
        listener.onReceived(new PurchaserInfo(owned));
    }

    public void restorePurchases(ReceivePurchaserInfoListener listener) {
        listener.onReceived(new PurchaserInfo(owned));
    }

    public void getOfferings(ReceiveOfferingsListener listener) {
        listener.onReceived(new Offerings(null, Collections.emptyMap()));
    }

    public void purchaseProduct(Activity activity, SkuDetails product, MakePurchaseListener listener) {
        listener.onError(new PurchasesError("The store is not available"), false);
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
