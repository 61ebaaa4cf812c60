// Stand-in for RevenueCat's Package (older API): the store product it sells.
package com.revenuecat.purchases;

import com.android.billingclient.api.SkuDetails;

public class Package {

    private final SkuDetails product;

    public Package(SkuDetails product) {
        this.product = product;
    }

    public SkuDetails getProduct() {
        return product;
    }
}
