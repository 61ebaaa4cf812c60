// Stand-in for RevenueCat's PurchasesConfiguration: the API key, which the stand-in does not use.
package com.revenuecat.purchases;

import android.content.Context;

public class PurchasesConfiguration {

    public static class Builder {
        public Builder(Context context, String apiKey) {
        }

        public PurchasesConfiguration build() {
            return new PurchasesConfiguration();
        }
    }
}
