// Stand-in for RevenueCat's Offering: its lifetime package.
package com.revenuecat.purchases;

public class Offering {

    private final Package lifetime;

    public Offering(Package lifetime) {
        this.lifetime = lifetime;
    }

    public Package getLifetime() {
        return lifetime;
    }
}
