package h7.hamzio7.peafowl.activities.icons;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.GridView;

import net.lingala.zip4j.ZipFile;

import org.json.JSONArray;

import java.io.File;
import java.io.IOException;

import app.adapters.ThemeAdapter;
import app.iconpack.IconConfig;
import app.navigation.ActivityNavigator;
import app.theme3.BitmapUtils;
import app.theme3.ThemeUtils;
import app.theme3.ThemeFiles;
import callbacks.CompletionListener;
import callbacks.ExtractCallback;
import databinding.ChangeIconsBinding;
import h7.hamzio.emuithemeotg.R;
import h7.hamzio7.base.ads.AdsActivity;
import h7.hamzio7.base.gms.Base_GMSInAppBilling;
import h7.hamzio7.peafowl.activities.icons.changeIconsNew.ChangeIconsNew.IconPackMode;
import icons.IconPackDownloader;
import icons.IconSyncListener;
import icons.TabSelectedHandler;
import storage.FileUtils;

/**
 * The icon packs screen: the packs of the downloaded list (adaptive, shapeless) and the installed
 * icon pack apps, in tabs over one grid. A pick downloads the pack (or takes it from the cache),
 * extracts and applies it; an installed pack's icons are copied into the theme. ChangeIconsPalette
 * shows the palette tabs instead.
 */
public class ChangeIcons extends AdsActivity {
    /** The tab shown first. */
    public static final int DEFAULT_SELECTION = 0;

    public ChangeIconsBinding binding;
    public Handler handler;
    public GridView iconsGrid;
    public ThemeAdapter iconsAdapter;
    public ThemeAdapter packsAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ChangeIconsBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        handler = new Handler(Looper.getMainLooper());
        iconsGrid = binding.iconsGrid;
        iconsGrid.setNumColumns(ActivityNavigator.getColumnCount(this));
        IconPackDownloader downloader = new IconPackDownloader(this);
        iconsAdapter = new ThemeAdapter(this, new JSONArray(), downloader, 5);
        packsAdapter = new ThemeAdapter(this, app.theme4.IconPackLoader.getInstalledIconPacks(this), downloader);
        iconsGrid.setAdapter(iconsAdapter);
        binding.defaultTabs.addOnTabSelectedListener(new TabSelectedHandler(0, this));
        Base_GMSInAppBilling.setToolbarTitle(getSupportActionBar(), getString(R.string.icons), Color.parseColor("#ff313135"));
        syncIcons();
    }

    /** Downloads the icon packs list again; IconSyncListener keeps it and fills the grid. */
    public void syncIcons() {
        binding.bottomBar.root.setVisibility(View.GONE);
        binding.spinner.rootView.setVisibility(View.VISIBLE);
        BitmapUtils.fetchJson("https://content.example/testings/raw/master/%23peafowl/icons_new/db.json", new IconSyncListener(this));
    }

    /** Drops the icons last drawn from the icons folder for the theme, so that they are drawn again. */
    public static void clearIconCache(Context context) {
        ThemeUtils.deleteRecursive(new File(ThemeFiles.getIconsDirectory(context) + "done"));
    }

    /** Applies the downloaded pack dir + zipName, on a worker thread: palette ("p_") packs, adaptive or shapeless. */
    public void extractIconPack(String dir, String zipName, boolean adaptive) {
        IconPackMode mode = zipName.startsWith("p_") ? IconPackMode.PALETTE : adaptive ? IconPackMode.ADAPTIVE : IconPackMode.SHAPELESS;
        ExtractCallback done = new ExtractCallback(this, dir, zipName, adaptive, 0);
        Context context = getApplicationContext();
        new Thread(() -> installPack(context, dir + zipName, mode, done)).start();
    }

    /**
     * Makes mode the theme's icons, extracts the pack's zip into its icons folder, then draws the
     * third-party icons for the apps the pack lacks with its mask and background and copies the
     * icons to their apps' names; the listener hears the end, or onError.
     */
    public static void installPack(Context context, String zipPath, IconPackMode mode, CompletionListener listener) {
        FileUtils.iconsEditor.putString("IconsMode", mode.name()).apply();
        try (ZipFile zip = new ZipFile(zipPath)) {
            zip.extractAll(ThemeFiles.getIconsDirectory(context));
        } catch (IOException e) {
            Log.e("ChangeIcons", "installPack: " + zipPath, e);
            listener.onError();
            return;
        }
        IconConfig config = new IconConfig(context);
        config.pendingName = zipPath;
        config.start2(listener, false, false);
    }
}
