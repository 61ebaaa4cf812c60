/*
 * Configures the in-app purchase SDK once per process and starts a pro-status check by asking it
 * for offerings. The public static flags are shared by every instance and subclass. onCreate sets
 * up the shared Purchases instance only on the first launch. restorePurchases refuses to start
 * while a check or restore is marked running. The offerings result comes back through onReceived,
 * which asks for customer info only when a "purchase_pro" offering has a lifetime package, or
 * through onError, which clears the running flag and notifies the stored restore callback.
 */
package h7.hamzio7.base.revenuecat;

import android.os.Bundle;
import android.util.Log;

import com.revenuecat.purchases.CacheFetchPolicy;
import com.revenuecat.purchases.Offering;
import com.revenuecat.purchases.Offerings;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesConfiguration;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback;

import androidx.appcompat.app.AppCompatActivity;

import h7.hamzio7.base.ads.AdsActivity;

import callbacks.RestoreCallback;

import billing.CustomerInfoCallback;

public class Base_RevenueCat extends AppCompatActivity implements ReceiveOfferingsCallback {

    /**
     * Static, so configuration happens once per process rather than once per activity; it is
     * cleared at the end of the first onCreate.
     */
    public static boolean isFirstLaunch = true;
    public static boolean isProUserCached = false;
    public static boolean isPurchaseInProgress = false;
    public static boolean isRestoringPurchases = false;
    public static boolean isCheckingProUser = false;
    /**
     * Held statically so that onError, an instance method, can report to a callback passed to the
     * static restorePurchases.
     */
    public static RestoreCallback restoreCallback;
    public final CustomerInfoCallback customerInfoCallback = new CustomerInfoCallback();


    public static void restorePurchases(RestoreCallback callback, AdsActivity adsActivity) {

        // The callback is stored before the guard, so a call that returns early still replaces the
        // callback a pending error will notify.
        restoreCallback = callback;
        Log.d("Base_RevenueCat", "restorePurchases: isRestoringPurchases " + isRestoringPurchases);
        Log.d("Base_RevenueCat", "restorePurchases: isCheckingProUser " + isCheckingProUser);

        if (isRestoringPurchases || isCheckingProUser) {
            Log.d("Base_RevenueCat", "restorePurchases checkIsProUser: returning");
            return;
        }
        // The flag is raised before the request goes out, so a second call made while offerings
        // are loading returns at the guard above.
        isCheckingProUser = true;
        Purchases.getSharedInstance().getOfferings(adsActivity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFirstLaunch) {
            PurchasesConfiguration configuration = new PurchasesConfiguration.Builder(Base_RevenueCat.this, "YOUR_REVENUECAT_API_KEY").build();
            Purchases.configure(configuration);
            // getSharedInstance works here only because configure ran on the line before; the sync
            // runs once, with the configuration.
            Purchases.getSharedInstance().syncPurchases();
            isFirstLaunch = false;
        }
    }

    @Override
    public final void onReceived(Offerings offerings) {
        Offering offering = offerings.getOffering("purchase_pro");
        if (offering != null) {
            // Customer info is requested only when both the offering and its lifetime package
            // exist. CACHED_OR_FETCHED lets the SDK answer from its cache before it goes to the
            // network, and the result goes to customerInfoCallback.
            if (offering.getLifetime() != null) {
                Purchases.getSharedInstance().getCustomerInfo(CacheFetchPolicy.CACHED_OR_FETCHED, customerInfoCallback);
            }
        }
    }

    @Override
    public final void onError(PurchasesError purchasesError) {
        // Clearing the flag lets a later restorePurchases call pass the guard and start a new
        // request.
        isCheckingProUser = false;
        Log.d("Base_RevenueCat", "onError 2: " + isCheckingProUser);
        if (restoreCallback != null) {
            restoreCallback.onFinished();
        }
    }

}
