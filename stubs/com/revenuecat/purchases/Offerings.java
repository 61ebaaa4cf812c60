// Stand-in for RevenueCat's Offerings: the current offering (none while unpaid) and all of them; in
// the newer API, every offering asked for by id has a lifetime package of a product of that id.
package com.revenuecat.purchases;

import com.revenuecat.purchases.models.StoreProduct;

import java.util.Map;

public class Offerings {

    private final Offering current;
    private final Map<String, Offering> all;

    public Offerings(Offering current, Map<String, Offering> all) {
        this.current = current;
        this.all = all;
    }

    public Offering getCurrent() {
        return current;
    }

    public Map<String, Offering> getAll() {
        return all;
    }

    public Offering getOffering(String identifier) {
        return new Offering(new Package(new StoreProduct(identifier)));
    }
}
