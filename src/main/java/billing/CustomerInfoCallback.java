package billing;

import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.EntitlementInfo;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback;

import ads.ipc.AppConfig;

import h7.hamzio7.base.revenuecat.Base_RevenueCat;

/**
 * Ends the pro check of Base_RevenueCat.restorePurchases: the user is pro while the "purchase_pro"
 * entitlement is active. Either way the check is over and the waiting callback is told.
 */
public final class CustomerInfoCallback implements ReceiveCustomerInfoCallback {

    @Override
    public void onReceived(CustomerInfo customerInfo) {
        EntitlementInfo entitlement = customerInfo.getEntitlements().get("purchase_pro");
        AppConfig.isPro = entitlement != null && entitlement.isActive();
        Base_RevenueCat.isProUserCached = AppConfig.isPro;
        finish();
    }

    @Override
    public void onError(PurchasesError error) {
        finish();
    }

    private static void finish() {
        Base_RevenueCat.isCheckingProUser = false;
        if (Base_RevenueCat.restoreCallback != null) {
            Base_RevenueCat.restoreCallback.onFinished();
        }
    }
}
