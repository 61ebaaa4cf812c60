package h7.hamzio.palette;

import com.google.android.gms.ads.FullScreenContentCallback;

/** Once the rewarded interstitial is shown, drops it and loads the next one. */
public class RewardedInterstitialAdCallback extends FullScreenContentCallback {
    private final ActivityCompanion companion;

    public RewardedInterstitialAdCallback(ActivityCompanion companion) {
        this.companion = companion;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        ActivityCompanion.rewardedInterstitialAd = null;
        companion.loadRewardedInterstitialAd();
    }
}
