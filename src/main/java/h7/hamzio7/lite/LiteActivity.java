/*
 * Sets up a fixed "ios14" theme with full mode turned off. onCreate saves the theme name and
 * folder, copies the bundled wallpaper, and passes each entry under the "lite" assets folder to
 * extractContents. extractContents matches the entry name by substring. For a match it either
 * starts a background extraction into a named folder or, if the entry was already extracted, posts
 * a task to the handler. Click listeners are attached last. onResume and refreshPreviewColors both
 * reapply the theme to the views.
 */
package h7.hamzio7.lite;

import app.themes.BackgroundTask;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import app.ui.clicks.ActivityLaunchListener;
import app.ui.clicks.FolderOpenTask;
import app.ui.clicks.FolderPickListener;
import app.ui.clicks.LiteActivityTask;

import app.theme3.ThemeUtils;

import streams.OutputStreamCallback;

import h7.hamzio7.base.gms.Base_GMSInAppBilling;
import h7.hamzio7.peafowl.activities.ThemePreviewActivity;
import h7.hamzio7.peafowl.activities.appsicons.AppsIcons;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import tasks.ThreadRunnable;

import storage.FileUtils;

import ads.ipc.AppConfig;

import strings.PathBuilder;

public class LiteActivity extends ThemePreviewActivity {

    public static final int DEFAULT_INDEX2;

    static {
        DEFAULT_INDEX2 = 0;
    }


    @Override
    public final void onResume() {
        super.onResume();
        applyThemeToViews();
    }

    @Override
    public final void setupClickListeners() {

        // One intent is shared by the three folder cards; only the index passed to each
        // FolderPickListener differs.
        final Intent appsIntent = new Intent(this, AppsIcons.class);

        binding.mainScreen.cardSettings.setOnClickListener(new FolderPickListener(this, appsIntent, 0));
        binding.mainScreen.cardFiles.setOnClickListener(new FolderPickListener(this, appsIntent, 1));
        binding.mainScreen.cardPhone.setOnClickListener(new FolderPickListener(this, appsIntent, 2));

        binding.mainScreen.cardIcons.setOnClickListener(new ActivityLaunchListener(this, 0));
        binding.mainScreen.cardColors.setOnClickListener(new ActivityLaunchListener(this, 1));

        binding.actionButton.setOnClickListener(new ActivityLaunchListener(this, 2));
    }

    @Override
    public final void refreshPreviewColors() {
        applyThemeToViews();
    }

    @Override
    public final void loadWallpaper() {
        // The theme folder is created first so the FileOutputStream below can create the wallpaper
        // file inside it; mkdirs does nothing harmful if the folder already exists.
        new File(baseDir + folderName).mkdirs();
        final String outputFilePath = PathBuilder.join(new StringBuilder().append(baseDir), folderName, "/home_wallpaper_0.jpg");
        // Try-with-resources closes only the asset stream; the FileOutputStream is passed on to
        // copyStreamAndNotify.
        try (InputStream assetStream = getAssets().open("lite/wall")) {
            ThemeUtils.copyStreamAndNotify(assetStream, new FileOutputStream(outputFilePath), new OutputStreamCallback(this, outputFilePath, 12, false));
        } catch (IOException assetLoadException) {
            Log.e("ThemePreviewActivity", "updateWallpaperView: " + assetLoadException.getLocalizedMessage(), assetLoadException);
        }
    }

    /**
     * The name tests do not exclude each other, so one name can match several branches, and each
     * matching branch runs. For example, "settings_files" contains both "set" and "file".
     */
    public final void extractContents(InputStream inputStream, String assetName) {
        Log.d("ThemePreviewActivity", PathBuilder.begin("extractContents: ", assetName, " ").append(isNotExtracted(assetName)).toString());
        // Set when an extraction takes the stream, which then closes it; else it is closed below.
        boolean handedOn = false;
        // This branch and the "set" branch below do not call setExtracted here, unlike the "file"
        // and "phone" branches.
        if (assetName.equals("icons")) {
            if (isNotExtracted(assetName)) {
                final Thread iconExtractorThread = new Thread(new FolderOpenTask(this, assetName, 0));
                extractInBackground(inputStream, "/def_icons", new ThreadRunnable(2, iconExtractorThread));
                handedOn = true;
            }
            else {
                handler.post(new LiteActivityTask(this, 12));
            }
        }
        if (assetName.contains("set")) {
            if (isNotExtracted(assetName)) {
                extractInBackground(inputStream, "/def_sett_icons", new FolderOpenTask(this, assetName, 1));
                handedOn = true;
            }
            else {
                handler.post(new LiteActivityTask(this, 0));
            }
        }
        if (assetName.contains("file")) {
            if (isNotExtracted(assetName)) {
                extractInBackground(inputStream, "/def_files_icons", new LiteActivityTask(this, 1));
                handedOn = true;
                // The entry is marked extracted as soon as the background copy starts, before the
                // copy completes.
                setExtracted(assetName, true);
            }
            else {
                handler.post(new LiteActivityTask(this, 2));
            }
        }
        if (assetName.contains("phone")) {
            if (isNotExtracted(assetName)) {
                extractInBackground(inputStream, "/def_phone_icons", new LiteActivityTask(this, 3));
                handedOn = true;
                setExtracted(assetName, true);
            }
            else {
                handler.post(new LiteActivityTask(this, 4));
            }
        }
        // Wallpaper entries are never extracted; only a UI task is posted, and their stream is
        // closed below.
        if (assetName.contains("wallpaper")) {
            handler.post(new LiteActivityTask(this, 5));
        }
        // Streams that no branch took, including names that match nothing, are closed here.
        if (!handedOn) {
            try {
                inputStream.close();
            } catch (IOException e) {
                Log.e("ThemePreviewActivity", "extractContents: " + e.getLocalizedMessage(), e);
            }
        }
    }


    public final void extractInBackground(InputStream inputStream, String folderName, Runnable callback) {
        // Each call starts its own thread; nothing limits or orders concurrent extractions.
        new Thread(new BackgroundTask(this, inputStream, folderName, callback, 2)).start();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppConfig.fullMode = false;
        FileUtils.initialize(this);

        // folderName must be set before loadWallpaper, which builds its path from baseDir and
        // folderName.
        folderName = "ios14";
        themeName = "ios14";

        // The theme name and the folder go to two different preference editors.
        Base_GMSInAppBilling.getSecondaryPrefsEditor().putString("THEME_NAME", themeName).apply();
        FileUtils.prefsEditor.putString("theme_folder", folderName).apply();
        themeDir = baseDir + folderName;
        loadWallpaper();

        try {
            // list returns names relative to "lite", so each one is reopened with the "lite/"
            // prefix.
            final String[] assets = getAssets().list("lite");
            if (assets != null) {
                for (final String asset : assets) {
                    try {
                        // If one asset fails to open, the error is logged and the loop moves on.
                        // If the folder cannot be listed, onCreate ends with a RuntimeException.
                        extractContents(getAssets().open("lite/" + asset), asset);
                    } catch (IOException assetOpenFail) {
                        Log.e("ThemePreviewActivity", "extractDefaultItems: " + assetOpenFail.getLocalizedMessage(), assetOpenFail);
                    }
                }
            }
        } catch (IOException assetListFail) {
            throw new RuntimeException(assetListFail);
        }

        // Listeners are attached only after the theme folder and assets have been set up.
        setupClickListeners();
    }
}
