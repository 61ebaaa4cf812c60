package callbacks;

import android.view.View;

import ads.ipc.AppConfig;

import h7.hamzio7.base.ads.AdsActivity;

/**
 * Ends the pro check that AdsActivity.loadBannerWithConsent starts: a pro user gets no banner, any
 * other user gets the banner load. Mode 0 follows a purchase, mode 1 a plain start; both end the
 * same way.
 */
public final class BannerConsentCallback implements RestoreCallback {
    public final AdsActivity activity;
    public final View container;
    public final int mode;

    public BannerConsentCallback(AdsActivity activity, View container, int mode) {
        this.activity = activity;
        this.container = container;
        this.mode = mode;
    }

    @Override
    public void onFinished() {
        if (AppConfig.isPro) {
            container.setVisibility(View.GONE);
        } else {
            activity.loadBannerAd(container);
        }
    }
}
