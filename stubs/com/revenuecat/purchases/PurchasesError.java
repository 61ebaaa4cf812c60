// Stand-in for RevenueCat's PurchasesError (see Purchases).
package com.revenuecat.purchases;

public final class PurchasesError {

    private final String message;

    public PurchasesError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
