// Stand-in for RevenueCat's PurchaseParams: what a purchase is for.
package com.revenuecat.purchases;

import android.app.Activity;

public class PurchaseParams {

    public static class Builder {
        public Builder(Activity activity, Package pack) {
        }

        public PurchaseParams build() {
            return new PurchaseParams();
        }
    }
}
