// Stand-in for RevenueCat's CacheFetchPolicy.
package com.revenuecat.purchases;

public enum CacheFetchPolicy {
    CACHED_OR_FETCHED
}
