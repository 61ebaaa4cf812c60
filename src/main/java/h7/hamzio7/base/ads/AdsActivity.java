/*
 * Shows ads only around other work and behind a consent check, on top of the billing base class.
 * onCreate fetches the consent state and starts the ads SDK with an InterstitialCallback, and the
 * first onResume in the process asks for a consent update and loads a form when one is available.
 * Banner loading goes through restorePurchases unless a pro purchase is already cached.
 * runAfterAds runs an action, waiting for a shown interstitial to be dismissed. The interstitial
 * ad and the initialized and first-resume flags are static, so every instance of this activity
 * shares them.
 */
package h7.hamzio7.base.ads;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import h7.hamzio7.base.gms.Base_GMSInAppBilling;
import h7.hamzio7.base.revenuecat.Base_RevenueCat;

import ads.ipc.AppConfig;

import callbacks.BannerConsentCallback;
import callbacks.BannerListener;
import callbacks.FormCallback;
import callbacks.InterstitialCallback;
import callbacks.InterstitialListener;

public class AdsActivity extends Base_GMSInAppBilling {

    /**
     * Shared by every instance: while it is non-null, loadInterstitialAd starts no new load and
     * runAfterAds shows it.
     */
    public static InterstitialAd interstitialAd;
    public static boolean adsInitialized = false;
    public int retryCount = 0;
    public static boolean firstResume = true;
    /**
     * Set in onCreate and fetched again on the first resume; the consent callback in onResume
     * reads this field at the moment it fires.
     */
    public ConsentInformation consentInformation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        consentInformation = UserMessagingPlatform.getConsentInformation(this);

        // Runs after super.onCreate, so FileUtils, the image loader and the theme controller are
        // already set up.
        initMobileAds();
    }


    public static void runAfterAds(Activity activity, Runnable action) {
        // Ads are switched off: the action always runs directly
        if (AppConfig.adsDisabled || true) {
            action.run();
            return;
        }

        // With an interstitial present, the action moves into the dismissal callback, so it runs
        // when the user closes the ad rather than right away.
        if (interstitialAd != null) {
            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    action.run();
                }
            });
            interstitialAd.show(activity);
        } else {
            action.run();
        }
    }

    /**
     * A banner loads at once only when a purchase is in progress and a pro user is cached;
     * otherwise restorePurchases reports back to a BannerConsentCallback, whose last argument is 0
     * while a purchase is in progress and 1 when none is.
     */
    public final void loadBannerWithConsent(View container) {
        if (Base_RevenueCat.isPurchaseInProgress) {
            if (Base_RevenueCat.isProUserCached) {
                loadBannerAd(container);
            } else {
                restorePurchases(new BannerConsentCallback(AdsActivity.this, container, 0),this);
            }
        } else {
            restorePurchases(new BannerConsentCallback(AdsActivity.this, container, 1),this);
        }
    }


    public void loadBannerAd(View container) {
        // Ads are switched off: the banner container is always hidden
        if (AppConfig.adsDisabled || true || isCheckingProUser) {
            container.setVisibility(View.GONE);
            return;
        }

        AdView adView = (AdView) container;

        AdView bannerAd = new AdView(this);

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = adView.getWidth();
        // A container that has not been laid out yet reports width 0, so the full screen width is
        // used instead.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Pixels become dp for the adaptive size: a 1080 px width at density 2.75 gives 392 dp
        // once the int cast drops the fraction.
        int adWidth = (int) (adWidthPixels / density);
        bannerAd.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth));
        bannerAd.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        bannerAd.setAdListener(new BannerListener(adView));

        // Any earlier banner is removed so the container holds only the new one.
        adView.removeAllViews();
        adView.addView(bannerAd);

        bannerAd.loadAd(new AdRequest.Builder().build());
    }


    /**
     * Only one initialization runs per process: the SDK queues a caller that arrives while it is
     * still initializing.
     */
    public final void initMobileAds() {
        Log.i("AdsActivity", "onCreate: MobileAds initialized " + adsInitialized);

        // Once the SDK is marked initialized, only the interstitial load is repeated.
        if (adsInitialized) {
            loadInterstitialAd();
            return;
        }

        MobileAds.initialize(getApplicationContext(), new InterstitialCallback(AdsActivity.this));
    }

    public final void loadConsentForm() {
        // Errors while loading the form are ignored.
        UserMessagingPlatform.loadConsentForm(this, new FormCallback(this), formError -> {
        });
    }


    public final void loadInterstitialAd() {
        // Ads are switched off: nothing is ever loaded
        if (AppConfig.adsDisabled || true || interstitialAd != null) return;

        Log.d("AdsActivity", "loadInterstitialAd: loading");

        // The load result goes to an InterstitialListener that holds this activity.
        InterstitialAd.load(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", new AdRequest.Builder().build(), new InterstitialListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is static, so the consent check runs on the first resume of the process, not on
        // the first resume of each activity.
        if (AdsActivity.firstResume) {
            ConsentRequestParameters consentParameters = new ConsentRequestParameters.Builder().build();
            consentInformation = UserMessagingPlatform.getConsentInformation(this);
            // When the update finds a form, it is loaded.
            consentInformation.requestConsentInfoUpdate(this, consentParameters, () -> {
                if (consentInformation.isConsentFormAvailable()) {
                    loadConsentForm();
                }
            }, formError -> {
            });
            // Cleared as soon as the request is sent, before its result arrives; update errors are
            // ignored and do not bring the check back.
            AdsActivity.firstResume = false;
        }
    }
}
