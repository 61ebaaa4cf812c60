/*
 * Base activity that sets up stored preferences, in-app purchases through Purchases and ads
 * through Google Mobile Ads, and offers theming, icon and store helpers. onCreate must run first.
 * It fills the static preference objects, the temp paths and the upgrade sheet, and configures
 * Purchases; the other methods read all of these. Pro status flows from checkProUser or the
 * upgrade sheet through restore, purchasePro or handlePurchaseResult into the static isProUser and
 * the caller's PurchaseListener. Ad load callbacks keep loaded ads in static fields and retry
 * failed loads up to a shared counter's cap. The palette methods derive three colors from
 * preferences, and the apply*Theme methods push those colors down a view tree.
 */
package h7.hamzio.palette;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.huawei.hms.iap.Iap;
import com.revenuecat.purchases.Offerings;
import com.revenuecat.purchases.PurchaserInfo;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.ReceiveOfferingsListener;
import com.revenuecat.purchases.interfaces.ReceivePurchaserInfoListener;

import databinding.BottomSheetBinding;

import h7.hamzio.emuithemeotg.R;

import listeners.AdsInitListener;
import listeners.PurchaserInfoUpdateListener;

import models.ThemeItem;

import picker.SettingsHelper;

import utils.AssetsHelper;
import utils.BitmapBlender;
import utils.BitmapUtils;
import utils.BlendModes;
import utils.Paths;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class ActivityCompanion extends AppCompatActivity {

    /**
     * Shared across all instances; rewardedCallback sets it when an ad loads and clears it to null
     * when a load fails.
     */
    public static RewardedAd rewardedAd;
    /**
     * Attached to each loaded interstitial; once an ad is shown it drops the reference and starts
     * loading the next one.
     */
    public FullScreenContentCallback interstitialCallback = new FullScreenContentCallback() {
        @Override
        public void onAdDismissedFullScreenContent() {
            Log.d("ADS", "The ad was dismissed.");
        }
        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError) {
            // Called when fullscreen content failed to show.
            Log.d("ADS", "The ad failed to show.");
        }
        @Override
        public void onAdShowedFullScreenContent() {
            // Called when fullscreen content is shown.
            // Make sure to set your reference to null so you don't
            // show it a second time.
            interstitialAd = null;
            // Must follow the null assignment, since loadInterstitialAd only requests a new ad
            // while interstitialAd is null.
            loadInterstitialAd("YOUR_INTERSTITIAL_AD_UNIT_ID_1");
        }
    };
    /**
     * Stores a loaded rewarded interstitial in the static field, or on failure clears it and
     * retries.
     */
    public RewardedInterstitialAdLoadCallback rewardedInterstitialCallback = new RewardedInterstitialAdLoadCallback() {
        @Override
        public void onAdFailedToLoad(LoadAdError adError) {
            // Handle the error.
            rewardedInterstitialAd = null;


            // The post-increment compares the old count, so counts 0 through 14 retry and a
            // failure seen at count 15 stops: 15 retries after the first load. The counter is
            // static, so the cap is shared by all instances.
            if (rewardedInterstitialRetries++ < 15)
                loadRewardedInterstitialAd();

            Log.e("ADS", "onAdFailedToLoad rewardedInterstitialAd");

        }
        @Override
        public void onAdLoaded(RewardedInterstitialAd ad) {
            rewardedInterstitialAd = ad;
            Log.e("Mytag", "onAdLoaded rewardedInterstitialAd");

            // Each loaded ad gets a new RewardedInterstitialAdCallback bound to this activity.
            rewardedInterstitialAd.setFullScreenContentCallback(new RewardedInterstitialAdCallback(ActivityCompanion.this));
        }
    };
    /**
     * Same retry pattern as the rewarded interstitial callback, counted in rewardedRetries.
     */
    public RewardedAdLoadCallback rewardedCallback = new RewardedAdLoadCallback() {
        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {

            Log.d("ADS", loadAdError.getMessage());


            rewardedAd = null;
            if (rewardedRetries++ < 15)
                loadRewardedAd();
        }

        @Override
        public void onAdLoaded(RewardedAd ad) {
            rewardedAd = ad;
            Log.d("ADS", "rewarded Ad was loaded.");
        }
    };

    /**
     * Static like rewardedAd; rewardedInterstitialCallback sets and clears it.
     */
    public static RewardedInterstitialAd rewardedInterstitialAd;
    /**
     * Replaced with a new empty list in every onCreate.
     */
    public static List<SkuDetails> products = new ArrayList<>();
    /**
     * Starts as an empty list in each onCreate.
     */
    public ArrayList<ThemeItem> themeItems;
    /**
     * Static pro flag; the purchase result paths write it, and it starts false.
     */
    public static boolean isProUser;
    public static SkuDetails lifetimeProduct;
    public BottomSheetBinding binding;
    public BottomSheetDialog bottomSheet;
    public static DocumentFile savingFolder;
    /**
     * Editors opened in onCreate over the matching preferences, kept so other code can write
     * through them.
     */
    public static SharedPreferences.Editor iconPackEditor, colorEditor, fontEditor, settingsEditor;
    /**
     * Static so helpers such as getAccentPalette can read them without an instance; they stay null
     * until some ActivityCompanion has run onCreate.
     */
    public static SharedPreferences iconPackPrefs, colorPrefs, fontPrefs, settingsPrefs;
    /**
     * Temp folder paths built in onCreate; loadIconBitmap reads icons under tempPath1.
     */
    public static String tempPath1, tempPath2;
    public static SettingsHelper settingsHelper;
    public static Set<String> purchasedSkus;
    public static int initRetries = 0;

    /**
     * Callback run once a purchase or restore reports a result; showUpgradeSheet uses it to
     * dismiss the sheet.
     */
    public interface PurchaseListener {
        void onResult();
    }

    public interface EmptyListener {

    }

    /**
     * Registers a listener for later purchaser updates, then fetches the current purchaser info
     * and records the purchased SKUs before restoring. Errors are ignored, so the listener is not
     * called in that case.
     */
    public void checkProUser(ActivityCompanion.PurchaseListener listener) {

        Purchases.getSharedInstance().setUpdatedPurchaserInfoListener(new PurchaserInfoUpdateListener(this, listener));

        Purchases.getSharedInstance().getPurchaserInfo(new ReceivePurchaserInfoListener() {
            @Override
            public void onReceived(@NonNull PurchaserInfo purchaserInfo) {
                // access latest purchaserInfo

                Log.d("PURCHASE", "checkProUser_gms: " + Arrays.toString(purchaserInfo.getAllPurchasedSkus().toArray()));
                purchasedSkus = purchaserInfo.getAllPurchasedSkus();

                // Purchases are always restored; the entitlement branch below is never taken
                if (purchasedSkus.isEmpty() || true) {
                    Log.d("PURCHASE", "checkProUser_gms: empty");
                    restore(listener);
                } else {
                    if (purchaserInfo.getEntitlements().get("purchase_pro") != null) {
                        isProUser = Objects.requireNonNull(purchaserInfo.getEntitlements().get("purchase_pro")).isActive();

                        if (listener != null) listener.onResult();
                        onProUnlocked();
                    }
                }
            }

            @Override
            public void onError(@NonNull PurchasesError error) {

            }
        });

    }

    /**
     * Keeps the product of the current offering's lifetime package in lifetimeProduct. If there is
     * no current offering or no lifetime package, the previous value stays, and errors are only
     * logged.
     */
    public void loadOfferings() {

        Purchases.getSharedInstance().getOfferings(new ReceiveOfferingsListener() {
            @Override
            public void onReceived(@NonNull Offerings offerings) {

                if ((offerings.getCurrent() != null) && (Objects.requireNonNull(offerings.getCurrent()).getLifetime() != null)) {
                    lifetimeProduct = offerings.getCurrent().getLifetime().getProduct();
                }

            }

            @Override
            public void onError(@NonNull PurchasesError error) {
                Log.d("PURCHASE", "onError: getOfferings " + error.getMessage());
            }
        });

    }


    /**
     * Restores purchases and sets isProUser from the active state of the purchase_pro entitlement.
     * The listener and onProUnlocked run whenever that entitlement exists, even if it is inactive.
     * If the entitlement is absent or the call fails, nothing is updated and the listener is not
     * called.
     */
    public void restore(ActivityCompanion.PurchaseListener listener) {
        Purchases.getSharedInstance().restorePurchases(new ReceivePurchaserInfoListener() {
            @Override
            public void onReceived(@NonNull PurchaserInfo purchaserInfo) {
                if (purchaserInfo.getEntitlements().get("purchase_pro") != null) {
                    isProUser = Objects.requireNonNull(Objects.requireNonNull(purchaserInfo.getEntitlements().get("purchase_pro"))).isActive();

                    if (listener != null) listener.onResult();
                    onProUnlocked();

                }
            }

            @Override
            public void onError(@NonNull PurchasesError error) {

            }
        });


    }


    public static int interstitialRetries = 0;
    public static InterstitialAd interstitialAd;
    /**
     * Requests an interstitial only when none is held. A loaded ad is stored in the static field
     * with interstitialCallback attached; a failed load retries with another unit id under the
     * shared cap.
     */
    public void loadInterstitialAd(String id) {

        if (interstitialAd == null) {

            AdRequest adRequest = new AdRequest.Builder().build();

            InterstitialAd.load(getApplicationContext(), id, adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            Log.d("ADS", "initiateAds " + loadAdError.getMessage());
                            interstitialAd = null;

                            // Same cap as the rewarded callbacks: 15 retries after the first
                            // failure, counted in the static interstitialRetries.
                            if (interstitialRetries++ < 15)
                                loadInterstitialAd("YOUR_INTERSTITIAL_AD_UNIT_ID_2");
                        }

                        @Override
                        public void onAdLoaded(InterstitialAd ad) {
                            interstitialAd = ad;
                            interstitialAd.setFullScreenContentCallback(interstitialCallback);
                            Log.d("ADS", "initiateAds: ad loaded Inter");
                        }
                    });
        }
    }

    public static int rewardedInterstitialRetries = 0;
    /**
     * Results arrive in rewardedInterstitialCallback, which may call back here to retry.
     */
    public final void loadRewardedInterstitialAd() {
        RewardedInterstitialAd.load(getApplicationContext(), "YOUR_REWARDED_INTERSTITIAL_AD_UNIT_ID", new AdRequest.Builder().build(), rewardedInterstitialCallback);
    }

    public static int rewardedRetries = 0;

    public final void loadRewardedAd() {
        // Passes the activity as context, where the other loaders pass the application context;
        // results go to rewardedCallback.
        RewardedAd.load(this, "YOUR_REWARDED_AD_UNIT_ID", new AdRequest.Builder().build(), rewardedCallback);
    }


    /**
     * Returns {accent, background shade, action bar shade} built from the ui_accent preference,
     * and needs colorPrefs set by onCreate. Both shades reuse the accent with a fixed lightness
     * chosen by night mode, then get saturation 0.3.
     */
    public static int[] getAccentPalette(Context context) {

        float actionBarLightness = 0 , backgroundLightness = 0;
        int[] palette = new int[3];

        int mainColor = colorPrefs.getInt("ui_accent", Color.parseColor("#808184"));

        // Masking uiMode keeps only the night bits. Anything other than UI_MODE_NIGHT_YES,
        // including undefined, falls to the light default.
        int currentNightMode = context.getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK;
        switch (currentNightMode) {
            default:
                // Night mode is not active, we're using the light theme
                backgroundLightness=0.95f;
                actionBarLightness= 0.9f;
                break;
            case Configuration.UI_MODE_NIGHT_YES:
                // Night mode is active, we're using dark theme
                backgroundLightness=0.1f;
                actionBarLightness= 0.14f;
                break;
        }


        // In night mode the stored accent becomes a background at lightness 0.1 and an action bar
        // at lightness 0.14, and both are then set to saturation 0.3. The differing fallback
        // colors only matter when ui_accent is unset.
        int backgroundShade = AssetsHelper.withLightness(colorPrefs.getInt("ui_accent", Color.parseColor("#202124")), backgroundLightness);
        int actionBarShade = AssetsHelper.withLightness(colorPrefs.getInt("ui_accent", Color.parseColor("#303134")), actionBarLightness);

        backgroundShade = AssetsHelper.withSaturation(backgroundShade, 0.3f);
        actionBarShade = AssetsHelper.withSaturation(actionBarShade, 0.3f);


        palette[0] = mainColor;
        palette[1] = backgroundShade;
        palette[2] = actionBarShade;

        return palette;
    }

    /**
     * Same three-color derivation as getAccentPalette, but from the ui_actionbar preference, with
     * the same fallback color in every read.
     */
    public static int[] getActionBarPalette(Context context) {

        int[] palette = new int[3];

        int mainColor = colorPrefs.getInt("ui_actionbar", Color.parseColor("#808184"));
        float actionBarLightness = 0 , backgroundLightness = 0;

        int currentNightMode = context.getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK;
        switch (currentNightMode) {
            default:
                // Night mode is not active, we're using the light theme
                backgroundLightness=0.95f;
                actionBarLightness=0.9f;
                break;
            case Configuration.UI_MODE_NIGHT_YES:
                // Night mode is active, we're using dark theme
                backgroundLightness=0.1f;
                actionBarLightness=0.14f;
                break;
        }

        int backgroundShade = AssetsHelper.withLightness(colorPrefs.getInt("ui_actionbar", Color.parseColor("#808184")), backgroundLightness);
        int actionBarShade = AssetsHelper.withLightness(colorPrefs.getInt("ui_actionbar", Color.parseColor("#808184")), actionBarLightness);

        backgroundShade = AssetsHelper.withSaturation(backgroundShade, 0.3f);
        actionBarShade = AssetsHelper.withSaturation(actionBarShade, 0.3f);

        palette[0] = mainColor;
        palette[1] = backgroundShade;
        palette[2] = actionBarShade;


        return palette;
    }

    /**
     * Shows MainActivity.SettingsFragment as a dialog with no tag.
     */
    public void showSettingsFragment() {

        DialogFragment newFragment = new MainActivity.SettingsFragment();
        FragmentManager fManager = getSupportFragmentManager();

        newFragment.show(fManager, null);
    }

    /**
     * Starts the lifetime purchase when the product is known. Otherwise it only triggers
     * loadOfferings, so no purchase happens on this call and the listener is not invoked.
     */
    public void purchasePro(Activity a, ActivityCompanion.PurchaseListener listener) {
        if (lifetimeProduct != null) {

            Log.d("PURCHASE", "upgrade: product is not null");
            Purchases.getSharedInstance().purchaseProduct(a, lifetimeProduct, new PurchaseCallback(this, listener));

        } else {
            loadOfferings();
            Log.d("PURCHASE", "upgrade: product is null");

        }
    }

    /**
     * Called after restore finds the purchase_pro entitlement; it does nothing here.
     */
    public void onProUnlocked() {

    }



    /**
     * Colors and wires the upgrade bottom sheet built in onCreate, then shows it. Color.parseColor
     * throws on a malformed string, so the color_* preferences must hold parseable colors.
     */
    public void showUpgradeSheet(Activity a) {
        int accentC = Color.parseColor(colorPrefs.getString("color_accent", "#808184"));
        int backgroundC = Color.parseColor(colorPrefs.getString("color_background", "#202124"));
        int actionbarC = Color.parseColor(colorPrefs.getString("color_actionbar", "#303134"));

        binding.root.setBackgroundColor(backgroundC);
        binding.title.setTextColor(accentC);
        binding.buttonUpgrade.setBackgroundTintList(ColorStateList.valueOf(accentC));
        binding.buttonRestore.setBackgroundTintList(ColorStateList.valueOf(actionbarC));
        // Text goes white on a dark background and black on a light one, as decided by
        // AssetsHelper.isDark.
        binding.subtitle.setTextColor(AssetsHelper.isDark(backgroundC) ? Color.WHITE : Color.BLACK);
        binding.feature1.setTextColor(AssetsHelper.isDark(backgroundC) ? Color.WHITE : Color.BLACK);
        binding.feature2.setTextColor(AssetsHelper.isDark(backgroundC) ? Color.WHITE : Color.BLACK);
        binding.feature3.setTextColor(AssetsHelper.isDark(backgroundC) ? Color.WHITE : Color.BLACK);
        binding.feature4.setTextColor(AssetsHelper.isDark(backgroundC) ? Color.WHITE : Color.BLACK);

        // Both buttons pass a listener that dismisses the sheet once the purchase or restore
        // reports a result.
        binding.buttonUpgrade.setOnClickListener(v -> purchasePro(a, () -> bottomSheet.dismiss()));

        binding.buttonRestore.setOnClickListener(v -> {
            restore(() -> bottomSheet.dismiss());
        });

        binding.buttonUpgrade.setTextColor(AssetsHelper.isDark(accentC) ? Color.WHITE : Color.BLACK);
        binding.buttonRestore.setTextColor(AssetsHelper.isDark(actionbarC) ? Color.WHITE : Color.BLACK);

        bottomSheet.show();

    }

    /**
     * Loads sett_icons/<s>.png under tempPath1. When isColored is on (the default), the icon is
     * blended over a 120x120 bitmap of color_tiles_settings using BlendModes.iconMode(). Returns
     * null when the file cannot be opened or read.
     */
    public Bitmap loadIconBitmap(String s) {

        if (colorPrefs.getBoolean("isColored", true)) {
            // For s = wifi, the path is tempPath1, separator, sett_icons, separator, wifi.png.
            try (FileInputStream icon = new FileInputStream(tempPath1 + Paths.separator + "sett_icons" + Paths.separator + s + ".png")) {
                return BitmapBlender.blend(BitmapUtils.createColorBitmap(colorPrefs.getString("color_tiles_settings", "#808184"), 120, 120),
                        BitmapFactory.decodeStream(icon),
                        BlendModes.iconMode());
            } catch (IOException ImageException) {
                ImageException.printStackTrace();
            }
        } else {
            try (FileInputStream icon = new FileInputStream(tempPath1 + Paths.separator + "sett_icons" + Paths.separator + s + ".png")) {
                return BitmapFactory.decodeStream(icon);
            } catch (IOException ImageException) {
                ImageException.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Recolors root, the status bar, the action bar and every descendant of layout with
     * getActionBarPalette colors. It recurses into child ViewGroups other than TabLayout, and each
     * recursive call repeats the root, window and action bar steps with the same colors.
     */
    public void applyActionBarTheme(ViewGroup layout, View root) {

        // Each index calls getActionBarPalette again; the three calls read the same preferences
        // and configuration, so they agree.
        final int accent = getActionBarPalette(this)[0];
        final int dark = getActionBarPalette(this)[1];
        final int actionBar = getActionBarPalette(this)[2];



        root.setBackgroundColor(dark);


        Window w = getWindow();
        // Clearing the translucent flag and enabling system bar backgrounds is what lets
        // setStatusBarColor take effect.
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        w.setStatusBarColor(dark);

        ActionBar ac = getSupportActionBar();

        if (ac!= null) {
            ac.setBackgroundDrawable(new ColorDrawable(actionBar));

            ac.setDisplayShowTitleEnabled(false);
            ac.setDisplayShowTitleEnabled(true);
        }

        Log.d("Mytag", "onCreate: " + layout.getChildCount());
        for (int i = 0; i < layout.getChildCount(); i++) {

            View view = layout.getChildAt(i);

            // Children of a TabLayout are skipped, so its tab views keep their own colors; only
            // the indicator is changed below.
            if (view instanceof ViewGroup )
                if(!(view instanceof TabLayout))
                    applyActionBarTheme((ViewGroup) view, root);

            // The checks are not exclusive and run in order. A SeekBar also passes the ProgressBar
            // check, and a Button is a TextView, so the text color set by the TextView step is
            // then replaced by one based on the accent.
            if (view instanceof SeekBar) {
                ((SeekBar) view).setProgressTintList(ColorStateList.valueOf(accent));
                ((SeekBar) view).setThumbTintList(ColorStateList.valueOf(accent));
            }

            if (view instanceof TabLayout) {
                ((TabLayout) view).setSelectedTabIndicatorColor(accent);
                Log.d("Mytag", "recolor: true");
            }

            // A CardView is also a ViewGroup, so its children were already recolored above.
            if (view instanceof CardView) {
                ((CardView) view).setCardBackgroundColor(actionBar);
                Log.d("Mytag", "recolor: true");
            }

            if (view instanceof TextView)
                if (AssetsHelper.isDark(dark))
                    ((TextView) view).setTextColor(Color.WHITE);
                else
                    ((TextView) view).setTextColor(Color.BLACK);

            if (view instanceof ProgressBar) {
                ((ProgressBar) view).setProgressTintList(ColorStateList.valueOf(accent));
                ((ProgressBar) view).setIndeterminateTintList(ColorStateList.valueOf(accent));
            }


            if (view instanceof Button) {
                view.setBackgroundTintList(ColorStateList.valueOf(accent));
                if (AssetsHelper.isDark(accent))
                    ((Button) view).setTextColor(Color.WHITE);
                else
                    ((Button) view).setTextColor(Color.BLACK);
            }

            // A MaterialButton also matched the Button check; this repeats the tint and adds the
            // icon tint.
            if (view instanceof MaterialButton) {
                view.setBackgroundTintList(ColorStateList.valueOf(accent));
                if (AssetsHelper.isDark(accent)) {
                    ((MaterialButton) view).setIconTint(ColorStateList.valueOf(Color.WHITE));
                    ((MaterialButton) view).setTextColor(Color.WHITE);
                } else {
                    ((MaterialButton) view).setIconTint(ColorStateList.valueOf(Color.BLACK));
                    ((MaterialButton) view).setTextColor(Color.BLACK);
                }
            }
        }
    }

    /**
     * Same traversal as applyActionBarTheme, with colors from getAccentPalette.
     */
    public void applyAccentTheme(ViewGroup layout, View root) {

        final int accent = getAccentPalette(this)[0];
        final int dark = getAccentPalette(this)[1];
        final int actionBar = getAccentPalette(this)[2];



        root.setBackgroundColor(dark);


        Window w = getWindow();
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        w.setStatusBarColor(dark);

        ActionBar ac = getSupportActionBar();

        if (ac!= null) {
            ac.setBackgroundDrawable(new ColorDrawable(actionBar));

            ac.setDisplayShowTitleEnabled(false);
            ac.setDisplayShowTitleEnabled(true);
        }

        Log.d("Mytag", "onCreate: " + layout.getChildCount());
        for (int i = 0; i < layout.getChildCount(); i++) {

            View view = layout.getChildAt(i);

            if (view instanceof ViewGroup )
                if(!(view instanceof TabLayout))
                    applyAccentTheme((ViewGroup) view, root);

            if (view instanceof SeekBar) {
                ((SeekBar) view).setProgressTintList(ColorStateList.valueOf(accent));
                ((SeekBar) view).setThumbTintList(ColorStateList.valueOf(accent));
            }

            if (view instanceof TabLayout) {
                ((TabLayout) view).setSelectedTabIndicatorColor(accent);
                Log.d("Mytag", "recolor: true");
            }

            if (view instanceof CardView) {
                ((CardView) view).setCardBackgroundColor(actionBar);
                Log.d("Mytag", "recolor: true");
            }

            if (view instanceof TextView)
                if (AssetsHelper.isDark(dark))
                    ((TextView) view).setTextColor(Color.WHITE);
                else
                    ((TextView) view).setTextColor(Color.BLACK);

            if (view instanceof ProgressBar) {
                ((ProgressBar) view).setProgressTintList(ColorStateList.valueOf(accent));
                ((ProgressBar) view).setIndeterminateTintList(ColorStateList.valueOf(accent));
            }


            if (view instanceof Button) {
                view.setBackgroundTintList(ColorStateList.valueOf(accent));
                if (AssetsHelper.isDark(accent))
                    ((Button) view).setTextColor(Color.WHITE);
                else
                    ((Button) view).setTextColor(Color.BLACK);
            }

            if (view instanceof MaterialButton) {
                view.setBackgroundTintList(ColorStateList.valueOf(accent));
                if (AssetsHelper.isDark(accent)) {
                    ((MaterialButton) view).setIconTint(ColorStateList.valueOf(Color.WHITE));
                    ((MaterialButton) view).setTextColor(Color.WHITE);
                } else {
                    ((MaterialButton) view).setIconTint(ColorStateList.valueOf(Color.BLACK));
                    ((MaterialButton) view).setTextColor(Color.BLACK);
                }
            }
        }
    }

    /**
     * Must run before the other methods: it sets up the static preferences and paths, the bottom
     * sheet and the Purchases configuration that they depend on.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        try {
            // All four preference files are private to the app. A failure here is only logged and
            // leaves the static fields as they were.
            colorPrefs = getSharedPreferences("colors", MODE_PRIVATE);
            settingsPrefs = getSharedPreferences("settings", MODE_PRIVATE);
            fontPrefs = getSharedPreferences("fonts", MODE_PRIVATE);

            iconPackPrefs = getSharedPreferences("icon_pack", MODE_PRIVATE);

            // Each editor is applied at once with no pending edits, so nothing is written; the
            // editors are kept in the static fields for later writes.
            iconPackEditor = iconPackPrefs.edit();
            colorEditor = colorPrefs.edit();
            fontEditor = fontPrefs.edit();
            settingsEditor = settingsPrefs.edit();
            iconPackEditor.apply();
            colorEditor.apply();
            fontEditor.apply();
            settingsEditor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }

        setContentView(R.layout.activity_upgrade_acyivity);

        Objects.toString(getExternalFilesDir("icons_names"));

        // Both temp paths sit under the app's TEMP external files directory.
        tempPath1 = getExternalFilesDir("TEMP") + Paths.separator + "H7_Temp_1";
        tempPath2 = getExternalFilesDir("TEMP") + Paths.separator + "H7_Temp_2";

        // The sheet binding is inflated once per activity and reused by every showUpgradeSheet
        // call.
        binding = BottomSheetBinding.inflate(getLayoutInflater());

        bottomSheet = new BottomSheetDialog(this);
        bottomSheet.setContentView(binding.root);
        themeItems = new ArrayList<ThemeItem>();
        products = new ArrayList<>();

        // Purchases.getSharedInstance, used by loadOfferings and the purchase methods, needs this
        // configure call to come first.
        Purchases.configure(this, "YOUR_REVENUECAT_API_KEY");
        loadOfferings();

        // AdsInitListener receives this activity and is called when the Mobile Ads SDK finishes
        // initializing.
        MobileAds.initialize(getApplicationContext(), new AdsInitListener(this));

    }

    /**
     * Handles only requestCode 6666; any other code, or a null data intent, returns without
     * changes. The return code parsed from data decides the result.
     */
    public void handlePurchaseResult(Activity activity, int requestCode, Intent data, ActivityCompanion.PurchaseListener listener) {

        // Huawei IAP request code
        if (requestCode == 6666) {

            // Choose how to handle the purchase result after the Activity.onActivityResult() of the activity that initiates the payment is called.
            if (data == null) {
                return;
            }


            // Codes 0 and 60051 both set isProUser and notify the listener. Code -1 only logs, and
            // every other code is ignored, so the listener is not called for those.
            switch (Iap.getIapClient(activity).parsePurchaseResultInfoFromIntent(data).getReturnCode()) {
                case -1:
                    Log.d("Mytag", "onResult: failed");
                    break;
                case 60051:
                    // The product is already owned.
                    isProUser = true;
                    if (listener != null) listener.onResult();

                    Log.d("Mytag", "onResult: owned by user");
                    break;
                case 0:
                    isProUser = true;
                    if (listener != null) listener.onResult();

                    // The payment is successful.
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Launches the first theme manager package when it has a launch intent, and otherwise the
     * second. Any exception while launching ends in the not_huawei toast.
     */
    public void openThemeManager(Context context) {
        try {
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.huawei.android.thememanager");

            String thePackage = "com.huawei.android.thememanager";
            if (context.getPackageManager().getLaunchIntentForPackage(thePackage) != null) context.startActivity(launchIntent);
            else {
                thePackage = "com.android.thememanager";
                context.startActivity(context.getPackageManager().getLaunchIntentForPackage(thePackage));
            }
        } catch (Exception e) {
            Toast.makeText(context.getApplicationContext(), R.string.not_huawei, Toast.LENGTH_SHORT).show();
        }
    }
}
