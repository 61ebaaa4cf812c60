/*
 * Waits for the mobile ads SDK to finish initializing, then requests one interstitial with a
 * default AdRequest through the companion's application context. InitAdsListener receives the
 * loaded ad or the failure.
 */
package listeners;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import h7.hamzio.palette.ActivityCompanion;
import h7.hamzio.palette.InitAdsListener;

/** Once the ads SDK is ready, loads the first interstitial. */
public class AdsInitListener implements OnInitializationCompleteListener {
    private final ActivityCompanion companion;

    public AdsInitListener(ActivityCompanion companion) {
        this.companion = companion;
    }

    @Override
    public void onInitializationComplete(InitializationStatus status) {
        // Runs for any initialization status; each completion starts one load.
        InterstitialAd.load(companion.getApplicationContext(), "YOUR_INTERSTITIAL_AD_UNIT_ID", new AdRequest.Builder().build(), new InitAdsListener(companion));
    }
}
