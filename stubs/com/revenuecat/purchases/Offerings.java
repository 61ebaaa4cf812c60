// Stand-in for RevenueCat's Offerings (see Purchases): every identifier names an offering.
package com.revenuecat.purchases;

public final class Offerings {

    public Offering getOffering(String identifier) {
        return new Offering(identifier);
    }
}
