/*
 * Lists the launchable apps so their icons in the theme can be replaced. onCreate sets up the
 * banner, the image picker and a confirmation dialog. A background thread then reads the theme's
 * icon names, queries and sorts the launcher activities, and posts a BackgroundTask that fills the
 * one-column grid. Picked images come back through onActivityResult, which hands request 101 to
 * ActivityResultDispatcher on another thread.
 */
package h7.hamzio7.peafowl.activities.icons;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.adapters.InstalledAppsAdapter;
import app.bindings.AppsIconsBinding;
import app.core.BackgroundTask;
import app.core.ImagePickerSource;
import app.theme3.ThemeFiles;
import app.ui.iconactions.ActivityResultDispatcher;
import h7.hamzio.emuithemeotg.R;
import h7.hamzio7.base.ads.AdsActivity;
import h7.hamzio7.base.gms.Base_GMSInAppBilling;
import handlers.IconPackHandler;
import model.IconPackEntries;
import writers.IconWriter;

/**
 * The theme's per-app icons: the installed apps, those with an icon in the theme marked; a tapped
 * app takes a picked image as its icon, and a row's delete button removes it.
 */
public class ReplaceIcons extends AdsActivity {
    public AppsIconsBinding binding;
    public Handler handler;
    public InstalledAppsAdapter iconAdapter;
    /**
     * Icon names read from the theme's "icons" list; never null after loading, since a null read
     * becomes an empty list.
     */
    public ArrayList<IconPackEntries> icons;
    /**
     * Launcher activities sorted by label, set only by the loader thread before the grid task is
     * posted.
     */
    public List<ResolveInfo> apps;
    public Dialog pickerDialog;
    public ImagePickerSource iconPicker;
    public final IconPackHandler iconHandler = new IconPackHandler(new IconWriter());
    /** The name the next picked image is saved under in the icons folder. */
    public String selectedIcon;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AppsIconsBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        loadBannerWithConsent((AdView) binding.adsHolder.payload);
        Base_GMSInAppBilling.setToolbarTitle(getSupportActionBar(), getString(R.string.replace_icons), Color.parseColor("#ff313135"));
        handler = new Handler(Looper.getMainLooper());
        // A picked image is written first to this fixed file in the app cache.
        iconPicker = new ImagePickerSource(new File(getCacheDir(), "picked_icon.png").getPath(), 12);
        pickerDialog = new AlertDialog.Builder(this).setMessage(R.string.done).setPositiveButton(android.R.string.ok, null).create();
        binding.grid.setNumColumns(1);
        PackageManager pm = getPackageManager();
        new Thread(() -> {
            ArrayList<IconPackEntries> names = ThemeFiles.readIconNames(this, "icons");
            icons = names != null ? names : new ArrayList<>();
            List<ResolveInfo> launchable = pm.queryIntentActivities(
                    new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0);
            // DisplayNameComparator loads each app's label, so the sort runs here off the main
            // thread.
            launchable.sort(new ResolveInfo.DisplayNameComparator(pm));
            apps = launchable;
            // Posted only after icons and apps are both assigned, so the grid task finds them
            // filled.
            handler.post(new BackgroundTask(this, pm, binding.grid, 4));
        }).start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 101 with RESULT_OK goes on; a cancelled pick or any other request is
        // dropped.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            // Runs on a new thread so the dispatcher's work stays off the main thread.
            new Thread(new ActivityResultDispatcher(this, requestCode, resultCode, data, 2)).start();
        }
    }
}
