package h7.hamzio.palette;

import android.util.Log;

public class InitAdsListener extends h3.b_2  {

    public final ActivityCompanion companion;

    public InitAdsListener(ActivityCompanion companion) {
        this.companion = companion;
    }
    @Override
    public void a(com.google.android.gms.ads.e_2 throwable) {
        // Handle the error
        Log.d("ADS", "initiateAds " +throwable.b);
        ActivityCompanion.interstitialAd = null;

        if (ActivityCompanion.interstitialRetries++ < 15)
            companion.loadInterstitialAd("YOUR_INTERSTITIAL_AD_UNIT_ID_3");
    }

    @Override
    public void b(Object ad) {
        ActivityCompanion.interstitialAd = (h3.a_2) ad;
        ActivityCompanion.interstitialAd.b(companion.interstitialCallback);
        Log.d("ADS", "initiateAds: ad loaded Inter");
    }

}
