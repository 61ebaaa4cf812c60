// Stand-in for RevenueCat's StoreProduct (see Purchases): every product has the same price.
package com.revenuecat.purchases.models;

public final class StoreProduct {

    private final String id;

    public StoreProduct(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public Price getPrice() {
        return new Price("$1.99");
    }
}
