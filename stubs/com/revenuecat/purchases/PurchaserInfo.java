// Stand-in for RevenueCat's PurchaserInfo (older API): the entitlements the store reports as owned.
package com.revenuecat.purchases;

import java.util.HashSet;
import java.util.Set;

public class PurchaserInfo {

    private final Set<String> owned;

    public PurchaserInfo(Set<String> owned) {
        this.owned = new HashSet<>(owned);
    }

    public Set<String> getAllPurchasedSkus() {
        return owned;
    }

    public EntitlementInfos getEntitlements() {
        return new EntitlementInfos(owned);
    }
}
