// Stand-in for RevenueCat's CacheFetchPolicy (see Purchases).
package com.revenuecat.purchases;

public enum CacheFetchPolicy {
    CACHED_OR_FETCHED
}
