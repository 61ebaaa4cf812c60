// Stand-in for Google Mobile Ads' RewardedInterstitialAd: every load reports no fill.
package com.google.android.gms.ads.rewardedinterstitial;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

public abstract class RewardedInterstitialAd {

    public static void load(Context context, String adUnitId, AdRequest request, RewardedInterstitialAdLoadCallback callback) {
        callback.noFill();
    }

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);
}
