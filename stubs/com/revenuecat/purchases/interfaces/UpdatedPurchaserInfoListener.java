// Stand-in for RevenueCat's UpdatedPurchaserInfoListener (older API): told when owned entitlements change.
package com.revenuecat.purchases.interfaces;

import com.revenuecat.purchases.PurchaserInfo;

public interface UpdatedPurchaserInfoListener {
    void onReceived(PurchaserInfo purchaserInfo);
}
