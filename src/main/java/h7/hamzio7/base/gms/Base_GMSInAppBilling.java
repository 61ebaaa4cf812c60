/*
 * Adds shared app plumbing between the RevenueCat base and the ads layer. Its static helpers pick
 * debug or release preferences from FileUtils by AppConfig.isDebug, colour an action bar title to
 * contrast with its background, open a system theme manager and show the upgrade sheet. onCreate
 * prepares FileUtils, the image loader and a ThemeController in that order. onActivityResult
 * stores a folder the user picked under request code 102 and keeps access to it.
 */
package h7.hamzio7.base.gms;

import app.settings.UpgradeSheet;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import colors.ColorUtils;

import h7.hamzio.emuithemeotg.R;
import h7.hamzio7.base.revenuecat.Base_RevenueCat;

import storage.FileUtils;

import ads.ipc.AppConfig;

import app.theme2.ThemeController;
import app.theme3.BitmapUtils;

public class Base_GMSInAppBilling extends Base_RevenueCat {

    /**
     * Null until onCreate; onActivityResult reads its that field to reach a content resolver.
     */
    public ThemeController helper;

    public static final int FLAG_DEFAULT;

    static {
        FLAG_DEFAULT = 0;
    }

    /**
     * The four accessors read AppConfig.isDebug on each call, so debug and release builds use
     * separate main and secondary preference objects from FileUtils.
     */
    public static SharedPreferences getPrefs() {
        return AppConfig.isDebug ? FileUtils.debugPrefs : FileUtils.releasePrefs;
    }

    public static SharedPreferences.Editor getPrefsEditor() {
        return AppConfig.isDebug ? FileUtils.debugPrefsEditor : FileUtils.releasePrefsEditor;
    }

    public static SharedPreferences getSecondaryPrefs() {
        return AppConfig.isDebug ? FileUtils.debugSecondaryPrefs : FileUtils.releaseSecondaryPrefs;
    }

    public static SharedPreferences.Editor getSecondaryPrefsEditor() {
        return AppConfig.isDebug ? FileUtils.debugSecondaryEditor : FileUtils.releaseSecondaryEditor;
    }

    public static void setToolbarTitle(ActionBar titleBar, String titleText, int color) {
        if (titleBar != null) {
            SpannableString spannableTitle = new SpannableString(titleText);
            // The text is white on dark backgrounds and black on light ones, and the span covers
            // the whole title; a null bar leaves everything unchanged.
            spannableTitle.setSpan(new ForegroundColorSpan(ColorUtils.isDarkColor(color) ? Color.WHITE : Color.BLACK), 0, spannableTitle.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            titleBar.setTitle(spannableTitle);
            titleBar.setBackgroundDrawable(new ColorDrawable(color));
            // Clearing and then setting the title option makes the bar apply the title again.
            titleBar.setDisplayShowTitleEnabled(false);
            titleBar.setDisplayShowTitleEnabled(true);
        }
    }

    public static void openThemeManager(Context context) {
        PackageManager packageManager = context.getPackageManager();
        Intent intent;
        try {
            // Launch intents are looked up in this order and the first package that has one is
            // started; any exception during lookup or launch shows the not_huawei message instead.
            intent = packageManager.getLaunchIntentForPackage("com.huawei.android.thememanager");
            if (intent == null) {
                intent = packageManager.getLaunchIntentForPackage("com.hihonor.android.thememanager");
                if (intent == null) {
                    intent = packageManager.getLaunchIntentForPackage("com.android.thememanager");
                }
            }
            context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(context.getApplicationContext(), R.string.not_huawei, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the same sheet under the same tag as showUpgradeDialog, for callers that hold only a
     * FragmentManager.
     */
    public static void showUpgradeDialogFm(FragmentManager fm) {
        UpgradeSheet upgradeSheet = new UpgradeSheet();
        upgradeSheet.show(fm, "upgrade");
    }

    public static void showUpgradeDialog(AppCompatActivity activity) {
        UpgradeSheet upgradeSheet = new UpgradeSheet();
        upgradeSheet.show(activity.getSupportFragmentManager(), "upgrade");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FileUtils is initialized first; the preference accessors and onActivityResult read its
        // static fields.
        FileUtils.initialize(this);
        BitmapUtils.initImageLoader(this);

        helper = new ThemeController(11, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Super runs first so the parent classes see every result; any other request code is
        // ignored here.
        super.onActivityResult(requestCode, resultCode, intent);
        ThemeController controller = helper;
        // 102: a folder was picked as the root folder; keep read and write access to it
        if (requestCode == 102 && resultCode == RESULT_OK && intent != null) {
            Uri data = intent.getData();
            // The URI is saved as a string under the key rootfolder, and apply writes it in the
            // background; takePersistableUriPermission keeps the grant across restarts, so the
            // stored URI stays usable later.
            FileUtils.rootFolderEditor.putString("rootfolder", data.toString()).apply();
            ((Base_GMSInAppBilling) controller.that).getContentResolver().takePersistableUriPermission(data, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
    }
}
