/*
 * The Mobile Ads SDK calls onInitializationComplete once its startup ends. The callback records
 * that state in a static flag and then asks the activity for the first interstitial.
 */
package callbacks;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import h7.hamzio7.base.ads.AdsActivity;

/**
 * Marks the ads SDK started and loads the first interstitial.
 */
public final class InterstitialCallback implements OnInitializationCompleteListener {
    public final AdsActivity activity;

    public InterstitialCallback(AdsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInitializationComplete(InitializationStatus status) {
        // The flag is static, so the started state is shared by every AdsActivity, not just the
        // one held here.
        AdsActivity.adsInitialized = true;
        activity.loadInterstitialAd();
    }
}
