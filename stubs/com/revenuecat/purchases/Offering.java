// Stand-in for RevenueCat's Offering (see Purchases): one lifetime package, whose product has the
// offering's identifier.
package com.revenuecat.purchases;

import com.revenuecat.purchases.models.StoreProduct;

public final class Offering {

    private final String identifier;

    Offering(String identifier) {
        this.identifier = identifier;
    }

    public Package getLifetime() {
        return new Package(new StoreProduct(identifier));
    }
}
