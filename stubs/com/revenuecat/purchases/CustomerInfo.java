// Stand-in for RevenueCat's CustomerInfo (newer API): the products the store reports as owned; each
// owned product is also an entitlement of the same id.
package com.revenuecat.purchases;

import java.util.HashSet;
import java.util.Set;

public class CustomerInfo {

    private final Set<String> owned;

    public CustomerInfo(Set<String> owned) {
        this.owned = new HashSet<>(owned);
    }

    public Set<String> getAllPurchasedProductIds() {
        return owned;
    }

    public EntitlementInfos getEntitlements() {
        return new EntitlementInfos(owned);
    }
}
