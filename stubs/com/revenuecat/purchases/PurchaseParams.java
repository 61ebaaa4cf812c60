// Stand-in for RevenueCat's PurchaseParams (see Purchases).
package com.revenuecat.purchases;

import android.app.Activity;

public final class PurchaseParams {

    final Package pack;

    PurchaseParams(Package pack) {
        this.pack = pack;
    }

    public static final class Builder {
        private final Package pack;

        public Builder(Activity activity, Package pack) {
            this.pack = pack;
        }

        public PurchaseParams build() {
            return new PurchaseParams(pack);
        }
    }
}
