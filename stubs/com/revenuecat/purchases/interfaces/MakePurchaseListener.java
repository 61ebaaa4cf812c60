// Stand-in for RevenueCat's MakePurchaseListener (older API): the end of a purchase.
package com.revenuecat.purchases.interfaces;

import com.revenuecat.purchases.PurchaserInfo;
import com.revenuecat.purchases.PurchasesError;

public interface MakePurchaseListener {
    void onCompleted(PurchaserInfo purchaserInfo);

    void onError(PurchasesError error, boolean userCancelled);
}
