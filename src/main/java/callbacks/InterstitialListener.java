package callbacks;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import h7.hamzio7.base.ads.AdsActivity;

/**
 * Holds a loaded interstitial for AdsActivity.runAfterAds; a failed load is tried again, at most
 * 15 times per activity.
 */
public final class InterstitialListener extends InterstitialAdLoadCallback {
    public final AdsActivity activity;

    public InterstitialListener(AdsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        AdsActivity.interstitialAd = interstitialAd;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        AdsActivity.interstitialAd = null;
        if (activity.retryCount++ < 15) {
            activity.loadInterstitialAd();
        }
    }
}
