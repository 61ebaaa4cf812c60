/*
 * Shows a premade theme from the gallery before it is applied. onCreate parses the theme JSON from
 * the intent and hands it to openTheme, which records the theme's folder and name in preferences,
 * builds the purchase request and draws the preview from what is already on disk. It then queues
 * downloads of the wallpaper and the four icon archives on DownloadFileTask's shared executor, and
 * each task's PreviewArgs points back at this activity. Ownership is set directly for a "free" sku
 * and otherwise comes from the customer info lookup. Each status callback posts its view change
 * through the main-looper handler, so it can be called from any thread.
 */
package h7.hamzio7.peafowl.activities;

import android.content.res.ColorStateList;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.internal.ads.ba1;
import com.revenuecat.purchases.CacheFetchPolicy;
import com.revenuecat.purchases.Purchases;

import org.json.JSONException;
import org.json.JSONObject;

import ads.ipc.AppConfig;
import app.appset.PurchaseRequest;
import app.theme2.ThemeController;
import app.theme3.DownloadFileTask;
import app.theme3.ThemeUtils;
import app.theme3.ThemeFiles;
import app.themes.PreviewArgs;
import h7.hamzio.emuithemeotg.R;
import app.themes.ThemeLoadCallback;
import app.themesettings.ThemeSettings;
import app.ui.binding.MainScreenBinding;
import app.ui.binding.ThemePreviewBinding;
import h7.hamzio7.base.ads.AdsActivity;
import h7.hamzio7.base.gms.Base_GMSInAppBilling;
import storage.FileUtils;

/**
 * Preview of a premade theme, in the theme folder baseDir + folderName: its launcher, settings,
 * files and phone icons and its wallpaper in the editor's mock-up. Opened with the gallery's theme
 * JSON (extra "theme"), it downloads the theme's parts and shows whether the theme is owned; its
 * button buys a locked theme and applies an owned or free one.
 */
public class ThemePreviewActivity extends AdsActivity implements ThemeSettings {
    /**
     * Base of every download: the theme's folder name and then the part name ("icons", "wall" and
     * so on) are appended to it.
     */
    public static final String THEMES_URL = "https://github.com/example-dev/testings/raw/master/%23peafowl/themes/";
    /** Each downloaded archive and the folder of the theme it unzips into. */
    public static final String[][] PARTS = {{"icons", "/def_icons"}, {"settings", "/def_sett_icons"},
            {"files", "/def_files_icons"}, {"phone", "/def_phone_icons"}};

    public ThemePreviewBinding binding;
    /**
     * Bound to the main looper; the status callbacks use it to touch the action button.
     */
    public Handler handler;
    /**
     * Ends with a slash, so openTheme can build themeDir by plain concatenation.
     */
    public String baseDir;
    public String folderName;
    public String themeName;
    /**
     * Equals baseDir + folderName; the wallpaper is written here.
     */
    public String themeDir;
    public boolean unlocked;
    /**
     * Holds the sku and the ThemeLoadCallback; setupClickListeners reads the callback back from
     * request.listener, so this must be set first.
     */
    public PurchaseRequest request;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Static flag, set before any loading, that marks the screen as a premade-theme preview.
        AppConfig.isPremade = true;
        handler = new Handler(Looper.getMainLooper());
        binding = ThemePreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        baseDir = ThemeFiles.getCustomCacheDirectory(this) + "/";
        String theme = getIntent().getStringExtra("theme");
        // Without the extra nothing is loaded and the screen stays empty; malformed JSON or a
        // missing key ends the activity instead.
        if (theme != null) {
            try {
                openTheme(new JSONObject(theme));
            } catch (JSONException e) {
                Log.e("ThemePreviewActivity", "onCreate: " + e.getLocalizedMessage(), e);
                finish();
            }
        }
    }

    /**
     * Needs baseDir to be set already. It throws JSONException if folder_name, theme_name or sku
     * is missing. The button is wired only after request exists, because setupClickListeners casts
     * request.listener.
     */
    public final void openTheme(JSONObject theme) throws JSONException {
        folderName = theme.getString("folder_name");
        themeName = theme.getString("theme_name");
        themeDir = baseDir + folderName;
        Base_GMSInAppBilling.getSecondaryPrefsEditor().putString("THEME_NAME", themeName).apply();
        FileUtils.prefsEditor.putString("theme_folder", folderName).apply();
        String sku = theme.getString("sku");
        // One callback object serves as the request's listener, the button's click listener and,
        // for a free theme, the unlock target.
        ThemeLoadCallback callback = new ThemeLoadCallback(this, 1);
        request = new PurchaseRequest(sku, this, callback);
        setupClickListeners();
        // Draws what is already on disk before the downloads below finish.
        refreshAll();
        loadWallpaper();
        // For folder "aurora", the "icons" part is fetched from THEMES_URL + "aurora/icons" into
        // the preview directory as "aurora_icons", and PreviewArgs pairs that path with
        // "/def_icons".
        for (String[] part : PARTS) {
            String path = ThemeFiles.getPreviewDirectory(this) + folderName + "_" + part[0];
            DownloadFileTask.executor.execute(new DownloadFileTask(this, THEMES_URL + folderName + "/" + part[0],
                    ThemeFiles.getPreviewDirectory(this), folderName + "_" + part[0], new PreviewArgs(this, path, part[1])));
        }
        // This is an exact, case-sensitive match; any other sku, including an empty one, goes
        // through the customer info lookup.
        if (sku.equals("free")) {
            callback.setUnlocked(true);
        } else {
            // CACHED_OR_FETCHED answers from the cached customer info when there is any, otherwise
            // from the network.
            Purchases.getSharedInstance().getCustomerInfo(CacheFetchPolicy.CACHED_OR_FETCHED, new ThemeController(4, new ba1(sku, request)));
        }
    }

    public void setupClickListeners() {
        // The cast holds because openTheme passed a ThemeLoadCallback as the request's listener;
        // called before request is set, this throws NullPointerException.
        binding.actionButton.setOnClickListener((ThemeLoadCallback) request.listener);
    }

    /** Downloads the theme's wallpaper into its folder; the preview shows it once written. */
    public void loadWallpaper() {
        // Saved as home_wallpaper_0.jpg in themeDir; PreviewArgs gets the home wallpaper path and
        // a null icons folder.
        DownloadFileTask.executor.execute(new DownloadFileTask(this, THEMES_URL + folderName + "/wall", themeDir,
                "home_wallpaper_0.jpg", new PreviewArgs(this, ThemeFiles.getHomeWallpaperPath(this), null)));
    }

    /**
     * The key is per theme and asset, for example "extracted_aurora_icons". A key never written
     * reads false, so an asset never extracted returns true.
     */
    public final boolean isNotExtracted(String asset) {
        return !Base_GMSInAppBilling.getPrefs().getBoolean("extracted_" + folderName + "_" + asset, false);
    }

    /**
     * Writes the key that isNotExtracted reads; apply() saves it asynchronously.
     */
    public final void setExtracted(String asset, boolean extracted) {
        Base_GMSInAppBilling.getPrefsEditor().putBoolean("extracted_" + folderName + "_" + asset, extracted).apply();
    }

    /** The settings icons. */
    public final void loadIcons() {
        MainScreenBinding mainScreen = binding.mainScreen;
        String dir = ThemeFiles.getDefaultSettingsIconsDirectory(this);
        // Unlike the files and dial pad sections, these icons go through
        // ThemeUtils.loadColoredIcon rather than a plain decode.
        mainScreen.iconSett1.setImageBitmap(ThemeUtils.loadColoredIcon(dir, "ic_settings_wifi.png"));
        mainScreen.iconSett2.setImageBitmap(ThemeUtils.loadColoredIcon(dir, "ic_hw_bluetooth_settings.png"));
        mainScreen.iconSett3.setImageBitmap(ThemeUtils.loadColoredIcon(dir, "ic_settings_location.png"));
        mainScreen.iconSett4.setImageBitmap(ThemeUtils.loadColoredIcon(dir, "ic_settings_network.png"));
    }

    public final void loadFilesIcons() {
        MainScreenBinding mainScreen = binding.mainScreen;
        String dir = ThemeFiles.getDefaultFilesIconsDirectory(this);
        // decodeFile returns null for a missing or unreadable file, so an icon not yet downloaded
        // leaves its view blank.
        mainScreen.iconFiles1.setImageBitmap(BitmapFactory.decodeFile(dir + "apps.png"));
        mainScreen.iconFiles2.setImageBitmap(BitmapFactory.decodeFile(dir + "vid.png"));
        mainScreen.iconFiles3.setImageBitmap(BitmapFactory.decodeFile(dir + "pic.png"));
        mainScreen.iconFiles4.setImageBitmap(BitmapFactory.decodeFile(dir + "music.png"));
        // It is called here and in refreshPreview, so the hiding is redone whenever either section
        // reloads.
        updateSectionVisibility();
    }

    /** The dial pad icons. */
    public final void refreshThemeIcons() {
        MainScreenBinding mainScreen = binding.mainScreen;
        String dir = ThemeFiles.getDefaultPhoneIconsDirectory(this);
        mainScreen.iconPhone1.setImageBitmap(BitmapFactory.decodeFile(dir + "dial_num_1_blk.png"));
        mainScreen.iconPhone2.setImageBitmap(BitmapFactory.decodeFile(dir + "dial_num_2_blk.png"));
        mainScreen.iconPhone3.setImageBitmap(BitmapFactory.decodeFile(dir + "dial_num_3_blk.png"));
        mainScreen.iconPhone4.setImageBitmap(BitmapFactory.decodeFile(dir + "dial_num_4_blk.png"));
    }

    /** The launcher icons, then the colours. */
    public final void refreshPreview() {
        MainScreenBinding mainScreen = binding.mainScreen;
        mainScreen.icon1.setImageBitmap(ThemeFiles.getLauncherBitmap(this, "phone.png"));
        mainScreen.icon2.setImageBitmap(ThemeFiles.getLauncherBitmap(this, "contacts.png"));
        mainScreen.icon3.setImageBitmap(ThemeFiles.getLauncherBitmap(this, "sms.png"));
        mainScreen.icon4.setImageBitmap(ThemeFiles.getLauncherBitmap(this, "settings.png"));
        updateSectionVisibility();
        refreshPreviewColors();
    }

    /**
     * Overridable hook; here it only applies the stored colours.
     */
    public void refreshPreviewColors() {
        applyThemeToViews();
    }

    /** A premade theme has no parts to remove, and no mods or fonts of its own. */
    public final void updateSectionVisibility() {
        MainScreenBinding mainScreen = binding.mainScreen;
        for (View view : new View[]{mainScreen.removeSettings, mainScreen.removeFiles, mainScreen.removeIcons,
                mainScreen.removePhone, mainScreen.removeMods, mainScreen.removeFont, mainScreen.cardMods, mainScreen.cardFonts}) {
            // GONE rather than INVISIBLE, so the hidden rows take no space.
            view.setVisibility(View.GONE);
        }
    }

    /** Colours the preview from the stored theme colours. */
    public final void applyThemeToViews() {
        MainScreenBinding mainScreen = binding.mainScreen;
        // The whole view tree is recoloured first, so the explicit colours set below win over it.
        CreateThemeActivity.recolorViews((ViewGroup) binding.root);
        mainScreen.actionBar.setBackgroundColor(CreateThemeActivity.getActionBarColor());
        mainScreen.background.setBackgroundColor(CreateThemeActivity.getBackgroundColor());
        mainScreen.toolbar.setBackgroundColor(CreateThemeActivity.getActionBarColor());
        mainScreen.fab.setImageTintList(ColorStateList.valueOf(CreateThemeActivity.getAccentColor()));
        mainScreen.toolbarIcon.setImageTintList(ColorStateList.valueOf(CreateThemeActivity.getAccentColor()));
        // The title is the theme's name, tinted against the action bar colour.
        Base_GMSInAppBilling.setToolbarTitle(getSupportActionBar(), themeName, CreateThemeActivity.getActionBarColor());
    }

    @Override
    public void refreshAll() {
        loadIcons();
        loadFilesIcons();
        refreshThemeIcons();
        refreshPreview();
    }

    @Override
    public void onPreviewUpdated() {
        // Redraws only the launcher icons and colours, not the other icon sections.
        refreshPreview();
    }

    @Override
    public void onStatusChanged() {
        // Disables the action button, posted so the view is changed on the main thread.
        handler.post(() -> binding.actionButton.setEnabled(false));
    }

    @Override
    public void onStatusMessage(String status) {
        handler.post(() -> binding.actionButton.setText(status));
    }

    /** The theme file is in the picked folder. */
    @Override
    public void onDownloadStarted() {
        // Re-enables the button that onStatusChanged disabled and labels it done.
        handler.post(() -> {
            binding.actionButton.setEnabled(true);
            binding.actionButton.setText(R.string.done);
        });
    }

    @Override
    public void onThemeCleared() {
    }
}
