// Stand-in for RevenueCat's StoreTransaction (see Purchases).
package com.revenuecat.purchases.models;

public final class StoreTransaction {
}
