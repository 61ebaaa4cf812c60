// Stand-in for RevenueCat's StoreTransaction.
package com.revenuecat.purchases.models;

public final class StoreTransaction {
}
