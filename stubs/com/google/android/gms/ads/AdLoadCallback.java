// Stand-in for Google Mobile Ads' AdLoadCallback. noFill() answers every load of these stand-ins:
// no ad, reported on the main thread as the SDK would.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public abstract class AdLoadCallback<AdT> {

    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public final void noFill() {
        new Handler(Looper.getMainLooper()).post(() -> onAdFailedToLoad(new LoadAdError("No fill")));
    }
}
