package h7.hamzio7.base.ads;

import adclient.AdsSettings;
import adclient.InitTask;
import adclient.ListenerWrapper;
import adclient.MobileAdsManager;
import adclient.RemoteAdService;
import themes.ThemeCallback;

import factory.DurationConvertKt;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;

import admob.AdRequestOptions;
import admob.AdSize;
import admob.BannerAd;
import admob.MobileAdsSettings;

import config.SchedulerConfig;

import com.google.ads.mediation.d_2;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.internal.ads.ba0;
import com.google.android.gms.internal.ads.nl;
import com.google.android.gms.internal.ads.ph;
import com.google.android.gms.internal.ads.rg;
import com.google.android.gms.internal.ads.wm;
import com.google.android.gms.internal.ads.wo0;

import fragment.OutputStreamCallback;

import h7.hamzio7.base.gms.Base_GMSInAppBilling;
import h7.hamzio7.base.revenuecat.Base_RevenueCat;

import app.theme.ThemeInstaller;

import adutil.AdConfigs;
import adutil.AdExecutors;
import adutil.AdLog;

import ads.ipc.AppConfig;

import usermessaging.ConsentComponent;
import usermessaging.ConsentFormComponent;
import usermessaging.ConsentFormController;
import usermessaging.ConsentFormHolder;
import usermessaging.ConsentRequester;
import usermessaging.ConsentThreads;
import usermessaging.FormData;
import usermessaging.FormError;
import usermessaging.FormLoader;
import usermessaging.LazyProvider;

import callbacks.BannerConsentCallback;
import callbacks.BannerListener;
import callbacks.FormCallback;
import callbacks.InterstitialCallback;
import callbacks.InterstitialListener;

import request.RequestConfig;

import consent.ConsentParams;

import providers.ProviderFactory;

import interstitial.InterstitialLoader;

/**
 * Activity base that sets up mobile ads, the consent form and banner and interstitial loading. The
 * static fields are shared by every instance, so ad initialization and the first-resume consent
 * load happen once per process, not once per activity.
 */
public class AdsActivity extends Base_GMSInAppBilling {

    public static nl interstitialAd;
    public static boolean adsInitialized = false;
    public int retryCount = 0;
    /**
     * Static, so only the first onResume of any AdsActivity in the process loads the consent form.
     */
    public static boolean firstResume = true;
    public ConsentFormHolder consentForm;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        consentForm = (ConsentFormHolder) ConsentComponent.of(this).formHolderProvider.get();

        initMobileAds();
    }


    /**
     * When an interstitial is held, the action is passed to a listener on it and the ad is shown;
     * otherwise the action runs at once on the calling thread.
     */
    public static void runAfterAds(Activity activity, Runnable action) {
        // Ads are switched off: the action always runs directly
        if (AppConfig.adsDisabled || true) {
            action.run();
            return;
        }

        if (interstitialAd != null) {
            d_2 callback = new d_2(action);
            try {
                // A failure to attach the listener is only logged; the ad is still shown.
                RemoteAdService remote = interstitialAd.c;
                if (remote != null) {
                    remote.attachListener(new ListenerWrapper(callback));
                }
            } catch (RemoteException e) {
                AdLog.logError("#007 Could not call remote method.", e);
            }
            interstitialAd.b(activity);
        } else {
            action.run();
        }
    }

    /**
     * Loads the banner directly only when a purchase is in progress and the pro status is cached;
     * every other case restores purchases first, with mode 0 or 1 passed to the callback.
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

        BannerAd bannerAd = new AdView(this);

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = adView.getWidth();
        // The container has width 0 before layout, so the full screen width is used instead.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Pixels to dp, e.g. 1080 px at density 2.75 gives 392 dp.
        int adWidth = (int) (adWidthPixels / density);
        AdSize defaultSize = AdSize.i;
        wo0 clientUtil = AdConfigs.clientUtil;
        Resources resources = (getApplicationContext() != null ? getApplicationContext() : this).getResources();
        DisplayMetrics displayMetrics;
        int screenHeight;
        if (resources != null && (displayMetrics = resources.getDisplayMetrics()) != null
                && resources.getConfiguration() != null) {
            // Screen height in dp; -1 marks missing resources and selects the fixed size below.
            screenHeight = Math.round(displayMetrics.heightPixels / displayMetrics.density);
        } else {
            screenHeight = -1;
        }
        AdSize adSize;
        if (screenHeight == -1) {
            adSize = AdSize.q;
        } else {
            // Height follows the width, capped at 15% of the screen height and 90 dp, and at least 50 dp
            int maxHeight = Math.min(90, Math.round(screenHeight * 0.15F));
            // Example: width 392 dp gives 392 / 320 * 50 = 61; on a 780 dp screen the cap is
            // min(90, 117) = 90, so the height is 61. Width 700 gives 700 / 728 * 90 = 87.
            int adHeight = Math.max(Math.min(adWidth > 655 ? Math.round(adWidth / 728.0F * 90.0F)
                    : adWidth > 632 ? 81
                    : adWidth > 526 ? Math.round(adWidth / 468.0F * 60.0F) : adWidth > 432 ? 68 : Math.round(adWidth / 320.0F * 50.0F), maxHeight),
                    50);
            adSize = new AdSize(adWidth, adHeight);
        }
        adSize.d = true;
        bannerAd.setAdSize(adSize);
        bannerAd.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        bannerAd.setAdListener(new BannerListener(adView));

        // Clearing first keeps repeated calls from stacking banners in the container.
        adView.removeAllViews();
        adView.addView(bannerAd);

        RequestConfig conf = new RequestConfig(3);
        AdRequestOptions adRequest = new AdRequestOptions(conf);
        bannerAd.loadAd(adRequest);
    }


    /**
     * Only one initialization runs per process: the manager lock guards the initializing and
     * initialized flags, and a caller arriving mid-initialization is queued instead.
     */
    public final void initMobileAds() {
        Log.i("AdsActivity", "onCreate: MobileAds initialized " + adsInitialized);

        if (adsInitialized) {
            loadInterstitialAd();
            return;
        }

        Context context = this.getApplicationContext();

        InterstitialCallback callback = new InterstitialCallback(AdsActivity.this);
        MobileAdsManager manager = MobileAdsManager.getInstance();

        synchronized (manager.lock) {
            // Another call is already initializing; the callback joins the pending listeners and
            // no second initialization starts.
            if (manager.initializing) {
                manager.pendingListeners.add(callback);
                return;
            }

            if (manager.initialized) {
                manager.notifyListeners();
                Log.i("AdsActivity", "onCreate: MobileAds initialized");
                adsInitialized = true;
                loadInterstitialAd();
                return;
            }

            // Marked under the lock before it is released, so a concurrent caller queues instead
            // of starting its own initialization.
            manager.initializing = true;
            manager.pendingListeners.add(callback);
        }

        if (context == null) {
            throw new IllegalArgumentException("Context cannot be null.");
        }

        synchronized (manager.initLock) {
            try {
                manager.configure(context);
                manager.settingsService.setOnInitCompleteListener(new ba0(1, manager));
                manager.settingsService.setRequestConfiguration(new wm());
                MobileAdsSettings settings = manager.settingsManager;
                settings.getClass();
                settings = manager.settingsManager;
                settings.getClass();
            } catch (RemoteException e) {
                AdLog.logWarning("MobileAdsSettingManager initialization failed", e);
            }

            rg.a(context);

            // Both checks must pass to leave the calling thread; the background executor is tried
            // first, then the fallback executor.
            if ((Boolean) ph.a.q() && ((Boolean) AdsSettings.instance.flags.a(rg.S9))) {
                AdLog.logInfo("Initializing on bg thread");
                AdExecutors.backgroundExecutor.execute(new InitTask(manager, context, 0));//implements Runnable
            } else if ((Boolean) ph.b.q() && ((Boolean) AdsSettings.instance.flags.a(rg.S9))) {
                AdExecutors.fallbackExecutor.execute(new InitTask(manager, context, 1));//implements Runnable
            } else {
                AdLog.logInfo("Initializing on calling thread");
                manager.initializeOnCallingThread(context);
            }
        }
    }

    /**
     * Must run on the main thread and throws otherwise. When no form is available, an error is
     * built, the callback is not called, and the method returns.
     */
    public final void loadConsentForm() {
        FormCallback callback = new FormCallback(this);
        SchedulerConfig conf = new SchedulerConfig(13);
        ConsentFormController controller = (ConsentFormController) ConsentComponent.of(this).formControllerProvider.get();
        Handler mainHandler = ConsentThreads.mainHandler;
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Method must be call on main thread.");
        }
        FormData form = (FormData) controller.formRef.get();
        if (form == null) {
            new FormError(3, "No available form can be built.").asError();
            return;
        }
        ConsentFormComponent formComponent = (ConsentFormComponent) controller.formComponentProvider.get();
        ConsentComponent component = formComponent.component;
        DurationConvertKt application = (DurationConvertKt) component.applicationFactory;
        LazyProvider formProvider = LazyProvider.create(new ThemeInstaller(28, application));
        DurationConvertKt formFactory = new DurationConvertKt(form);
        ThemeInstaller loaderHolder = new ThemeInstaller(29);
        LazyProvider settingsProvider = (LazyProvider) component.settingsProvider;
        ConsentRequester requester = (ConsentRequester) component.requester;
        LazyProvider sharedProvider = (LazyProvider) component.sharedProvider;
        ProviderFactory settingsFactory = new ProviderFactory(application, formProvider, settingsProvider, requester, loaderHolder, sharedProvider, 6);
        OutputStreamCallback settingsCallback = new OutputStreamCallback(10, formProvider, settingsFactory);
        LazyProvider builderProvider = (LazyProvider) component.builderProvider;
        LazyProvider loaderProvider = LazyProvider.create(new ProviderFactory(application, builderProvider, formProvider, sharedProvider, formFactory, settingsCallback, 5));
        // The holder's delegate may be set only once. It is wired last because the settings
        // factory, and through it the loader provider, already hold this holder.
        if (loaderHolder.delegate != null) {
            throw new IllegalStateException();
        }
        loaderHolder.delegate = loaderProvider;
        ((FormLoader) loaderHolder.get()).load(callback, conf);
    }


    /**
     * Does nothing while an interstitial is already held.
     */
    public final void loadInterstitialAd() {
        // Ads are switched off: nothing is ever loaded
        if (AppConfig.adsDisabled || true || interstitialAd != null) return;

        Log.d("AdsActivity", "loadInterstitialAd: loading");

        RequestConfig conf = new RequestConfig(3);
        AdRequestOptions adRequest = new AdRequestOptions(conf);

        InterstitialLoader.load(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest, new InterstitialListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (AdsActivity.firstResume) {
            ConsentParams conf = new ConsentParams(14);
            // Fetched again, replacing the holder stored in onCreate.
            consentForm = (ConsentFormHolder) ConsentComponent.of(this).formHolderProvider.get();
            consentForm.load(this, conf, new ThemeCallback(7, this, conf), new SchedulerConfig(11));
            AdsActivity.firstResume = false;
        }
    }
}
