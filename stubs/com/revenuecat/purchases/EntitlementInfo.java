// Stand-in for RevenueCat's EntitlementInfo (see Purchases): only owned entitlements exist.
package com.revenuecat.purchases;

public final class EntitlementInfo {

    public boolean isActive() {
        return true;
    }
}
