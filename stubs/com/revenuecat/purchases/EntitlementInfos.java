// Stand-in for RevenueCat's EntitlementInfos: the owned entitlements by id.
package com.revenuecat.purchases;

import java.util.Set;

public class EntitlementInfos {

    private final Set<String> owned;

    public EntitlementInfos(Set<String> owned) {
        this.owned = owned;
    }

    public EntitlementInfo get(String id) {
        return owned.contains(id) ? new EntitlementInfo(true) : null;
    }
}
