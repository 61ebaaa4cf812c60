/*
 * Interstitial load callback that stores a loaded ad in ActivityCompanion's static field with the
 * companion's interstitialCallback attached. On failure it clears that field and retries with
 * another unit id under the shared interstitialRetries cap.
 */
package h7.hamzio.palette;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class InitAdsListener extends InterstitialAdLoadCallback  {

    public final ActivityCompanion companion;

    public InitAdsListener(ActivityCompanion companion) {
        this.companion = companion;
    }
    @Override
    public void onAdFailedToLoad(LoadAdError throwable) {
        // Handle the error
        Log.d("ADS", "initiateAds " +throwable.getMessage());
        ActivityCompanion.interstitialAd = null;

        // Shares the counter with ActivityCompanion's own interstitial loader, so failures from
        // both count toward the same 15 retries.
        if (ActivityCompanion.interstitialRetries++ < 15)
            companion.loadInterstitialAd("YOUR_INTERSTITIAL_AD_UNIT_ID_3");
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        ActivityCompanion.interstitialAd = ad;
        ActivityCompanion.interstitialAd.setFullScreenContentCallback(companion.interstitialCallback);
        Log.d("ADS", "initiateAds: ad loaded Inter");
    }

}
