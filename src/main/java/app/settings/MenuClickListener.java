/*
 * Handles taps on the settings sheet's menu rows, with action choosing the behaviour. Action 0
 * starts the lifetime purchase flow, 1 opens the folder picker and 2 clears the theme. Actions 3
 * and 4 download files behind a progress dialog, 5 restores purchases, 6 to 9 open fixed web
 * pages, and any other value composes a support email. Everything it touches comes from the owning
 * SettingsSheet.
 */
package app.settings;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.revenuecat.purchases.Purchases;

import app.billing2.LifetimeOfferingCallback;
import callbacks.ThirdPartyIconsCallback;
import app.theme2.ThemeController;
import app.theme3.DownloadJob;
import app.theme3.ThemeFiles;
import app.themesettings.ThemeSettings;
import h7.hamzio.emuithemeotg.R;
import h7.hamzio7.base.revenuecat.Base_RevenueCat;

import java.util.concurrent.ExecutorService;

import app.theme.DownloadTask;
import h7.hamzio7.base.ads.AdsActivity;

public final class MenuClickListener implements View.OnClickListener {
    public final int action;
    public final SettingsSheet owner;

    public MenuClickListener(SettingsSheet fragment, int action) {
        this.action = action;
        this.owner = fragment;
    }

    @Override
    public final void onClick(final View view) {
        SettingsSheet fragment = owner;
        switch (action) {
            case 0:
                // The sheet is dismissed through the offerings callback's s() before offerings are
                // requested, and that same callback is handed to LifetimeOfferingCallback together
                // with the host activity.
                AdsActivity context = fragment.hostActivity;
                final DownloadCallback callback = fragment.offeringsCallback;
                boolean z2 = Base_RevenueCat.isPurchaseInProgress;
                callback.s();
                Purchases.getSharedInstance().getOfferings(new LifetimeOfferingCallback(context, callback));
                return;
            case 1:
                fragment.pickerHost.openFolderPicker();
                return;
            // adsHost must be a ThemeSettings here, or the cast throws ClassCastException.
            case 2:
                ((ThemeSettings) fragment.adsHost).onThemeCleared();
                return;
            case 3:
                Context context2 = fragment.requireContext();
                String assetsDirectory = ThemeFiles.getAssetsDirectory(context2);
                // The asset file, named ast, goes into the directory ThemeFiles reports; the new
                // DownloadCallback, when called, posts the outcome to the sheet's handler for
                // UiPostRunnable to show.
                DownloadCallback callback2 = new DownloadCallback(fragment);
                DownloadTask downloader = new DownloadTask(context2, assetsDirectory, "ast", callback2);
                // The progress dialog is shown on the click thread before the job is queued;
                // executor must be an ExecutorService for the cast to succeed.
                downloader.dialogHolder.dialog.show();
                ((ExecutorService) downloader.executor)
                        .execute(new DownloadJob(downloader, "https://downloads.example/testings/raw/master/%23peafowl/ast", 0));
                return;
            case 4:
                final Context context3 = fragment.requireContext();
                ThirdPartyIconsCallback callback3 = new ThirdPartyIconsCallback(1, fragment, context3);
                // Saved as 3rd.zip in the cache directory, with ThirdPartyIconsCallback receiving the result.
                DownloadTask downloader2 = new DownloadTask(context3, context3.getCacheDir() + "/", "3rd.zip", callback3);
                downloader2.dialogHolder.dialog.show();
                ((ExecutorService) downloader2.executor)
                        .execute(new DownloadJob(downloader2, "https://downloads.example/testings/raw/refs/heads/master/%23peafowl/3rd", 0));
                return;
            case 5:
                // Label o shows the wait text from the moment of the tap, even when the restore
                // below is skipped.
                fragment.binding.o.setText(R.string.wait);
                DownloadCallback callback4 = new DownloadCallback(fragment);
                // While isRestoringPurchases is set, a repeat tap only logs; the flag is raised
                // before the restore request goes out.
                if (Base_RevenueCat.isRestoringPurchases) {
                    Log.d("Base_RevenueCat", "restorePurchases: returning");
                } else {
                    Log.d("Base_RevenueCat", "restorePurchases: restoring");
                    Base_RevenueCat.isRestoringPurchases = true;
                    Purchases.getSharedInstance().restorePurchases(new ThemeController(2, callback4));
                }
                return;
            case 6:
                fragment.openUrl("https://policy.example/privacy");
                return;
            case 7:
                fragment.openUrl("https://community.example/channel");
                return;
            case 8:
                fragment.openUrl("https://social.example/profile");
                return;
            case 9:
                fragment.openUrl("https://community.example/chat");
                return;
            default:
                Intent intent = new Intent("android.intent.action.SENDTO");
                intent.setData(Uri.parse("mailto:support@mail.example"));
                intent.putExtra("android.intent.extra.EMAIL", "support@mail.example");
                intent.putExtra("android.intent.extra.SUBJECT", "Peafowl App Support");
                // The mail intent starts only if some app resolves it; otherwise the tap does
                // nothing.
                if (intent.resolveActivity(fragment.requireContext().getPackageManager()) != null) {
                    fragment.startActivity(intent);
                    return;
                }
        }
    }
}
