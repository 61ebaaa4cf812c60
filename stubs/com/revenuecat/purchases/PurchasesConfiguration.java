// Stand-in for RevenueCat's PurchasesConfiguration (see Purchases): holds nothing the stand-in uses.
package com.revenuecat.purchases;

import android.content.Context;

public final class PurchasesConfiguration {

    public static final class Builder {
        public Builder(Context context, String apiKey) {
        }

        public PurchasesConfiguration build() {
            return new PurchasesConfiguration();
        }
    }
}
