// Stand-in for RevenueCat's CustomerInfo (see Purchases): each purchased product gives an active
// entitlement of the same identifier.
package com.revenuecat.purchases;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class CustomerInfo {

    private final Set<String> purchasedProductIds;

    CustomerInfo(Set<String> purchasedProductIds) {
        this.purchasedProductIds = new HashSet<>(purchasedProductIds);
    }

    public Set<String> getAllPurchasedProductIds() {
        return purchasedProductIds;
    }

    public Map<String, EntitlementInfo> getEntitlements() {
        Map<String, EntitlementInfo> entitlements = new HashMap<>();
        for (String id : purchasedProductIds) {
            entitlements.put(id, new EntitlementInfo());
        }
        return entitlements;
    }
}
