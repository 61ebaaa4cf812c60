// Stand-in for RevenueCat's Offerings: the current offering (none while unpaid) and all of them.
package com.revenuecat.purchases;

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
}
