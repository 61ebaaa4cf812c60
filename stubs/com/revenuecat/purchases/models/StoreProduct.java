// Stand-in for RevenueCat's StoreProduct (newer API): a store product and its price; it is also the
// older API's SkuDetails, which the same Package hands out.
package com.revenuecat.purchases.models;

import com.android.billingclient.api.SkuDetails;

public class StoreProduct extends SkuDetails {

    public StoreProduct(String sku) {
        super(sku);
    }

    public Price getPrice() {
        return new Price("$1.99");
    }
}
