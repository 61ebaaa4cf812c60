/*
 * Shows a grid of downloadable items for the section named by the "folder" intent extra, and sets
 * the action button and toolbar title to match that section. On creation it always calls loadMods,
 * which shows the spinner and fetches a remote JSON list into a ModsCallback. downloadIcon saves
 * an item under cached/<folder>/ through a DownloadTask's executor while a progress dialog is
 * shown. installFont copies a picked stream into the fonts cache under one fixed file name. The
 * file-picker launcher is registered in the constructor, because registration has to happen before
 * the activity starts.
 */
package h7.hamzio7.peafowl.activities.appsicons;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.GridView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.theme3.BitmapUtils;
import app.theme3.DownloadJob;
import app.theme3.ThemeUtils;
import app.theme3.ThemeFiles;

import app.adapters.ThemeItemAdapter;

import app.ui.binding.SpinnerBinding;

import app.ui.iconactions.AppsIconsCallbacks;
import app.ui.iconactions.AppsIconsClickListener;

import app.remote.ModsCallback;

import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import androidx.activity.result.ActivityResultLauncher;

import androidx.activity.result.contract.ActivityResultContracts;

import app.bindings.AppsIconsBinding;

import h7.hamzio.emuithemeotg.R;
import h7.hamzio7.base.ads.AdsActivity;
import h7.hamzio7.base.gms.Base_GMSInAppBilling;

import app.icons.IconPackHandler;

import app.navigation.ActivityNavigator;

import java.io.File;
import java.io.InputStream;
import java.util.Objects;
import java.util.concurrent.ExecutorService;

import app.theme.ThemeInstaller;
import app.theme.DownloadTask;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppsIcons extends AdsActivity {

    public static final int INITIAL_INDEX = 0;

    public AppsIconsBinding binding;
    public GridView grid;
    public Handler handler;
    public ThemeItemAdapter adapter;
    public String folder;
    /**
     * Registered during construction, since AndroidX only accepts registerForActivityResult before
     * the activity reaches STARTED.
     */
    public final ActivityResultLauncher<String> pickFileLauncher;

    public AppsIcons() {
        ActivityResultContracts.GetContent pickFileContract = new ActivityResultContracts.GetContent();
        AppsIconsCallbacks callback = new AppsIconsCallbacks(this);
        pickFileLauncher = registerForActivityResult(pickFileContract, callback);
    }

    /**
     * The directory string is concatenated straight with the file name, so it must end with a
     * separator. The fixed name means each new pick overwrites the previous font. mkdirs creates
     * any missing parents before the copy.
     */
    public final void installFont(Context context, InputStream inputStream) {
        String outPath
                = ThemeFiles.getCachedFontsDirectory(context) + "DroidSansChinese.ttf";

        File dir = new File(ThemeFiles.getCachedFontsDirectory(context));
        dir.mkdirs();
        ThemeUtils.copyStreamToFile(inputStream, outPath);
        Toast.makeText(this, this.getString(R.string.done), Toast.LENGTH_SHORT).show();
    }

    /**
     * The target is the app data path plus "cached/" plus folder plus "/"; for folder "fonts" that
     * is <appData>cached/fonts/. The dialog is shown before the job is queued, so it is visible
     * from the start of the download.
     */
    public final void downloadIcon(final JSONObject jsonObject, final String dir, final String file) {
        String path = ThemeFiles.getAppDataDirectory(AppsIcons.this) + "cached/";
        path = path + this.folder + "/";

        IconPackHandler handler = new IconPackHandler(this, jsonObject, file, 2);
        DownloadTask downloadTask = new DownloadTask(this, path, file, handler);
        downloadTask.dialogHolder.dialog.show();

        ((ExecutorService) downloadTask.executor).execute(new DownloadJob(downloadTask, dir, 0));
    }

    /**
     * The spinner is shown and the bottom bar hidden while the request is in flight; ModsCallback
     * is expected to update them when it finishes.
     */
    public final void loadMods() {
        ((SpinnerBinding) binding.spinner).rootView.setVisibility(View.VISIBLE);
        binding.bottomBar.root.setVisibility(View.GONE);
        BitmapUtils.fetchJson("https://files.example/theme-maker/raw/main/db/mods.json",
                new ModsCallback(4, this));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        binding = AppsIconsBinding.inflate(getLayoutInflater());
        setContentView((ConstraintLayout) binding.root);

        loadBannerWithConsent((AdView) ((ThemeInstaller) binding.adsHolder).payload);

        Intent intent = getIntent();
        // folder must be present: a missing extra leaves it null, and the equals calls below then
        // throw.
        folder = intent.getStringExtra("folder");
        ((ExtendedFloatingActionButton) binding.actionButton).setVisibility(View.GONE);

        BaseBundle extras = intent.getExtras();
        // The launching intent must carry extras, otherwise this throws before any section setup
        // happens.
        Objects.requireNonNull(extras);
        if (!extras.getBoolean("pick")) {
            ((ExtendedFloatingActionButton) binding.actionButton).setVisibility(View.GONE);
        }

        // Only fonts, settings and palette show the action button; settings and palette share the
        // button text, differ in the listener mode and share the title. For files, phone and mods
        // only the title changes, and any other value keeps the default title.
        if (folder.equals("fonts")) {
            ((ExtendedFloatingActionButton) binding.actionButton).setText(getString(R.string.pick));
            ((ExtendedFloatingActionButton) binding.actionButton).setVisibility(View.VISIBLE);
            ((ExtendedFloatingActionButton) binding.actionButton).setOnClickListener(new AppsIconsClickListener(this, 0));
            Base_GMSInAppBilling.setToolbarTitle(getSupportActionBar(), getString(R.string.fonts), Color.parseColor("#ff313135"));
        }

        if (folder.equals("settings")) {
            ((ExtendedFloatingActionButton) binding.actionButton).setText(getString(R.string.replace_icons));
            ((ExtendedFloatingActionButton) binding.actionButton).setVisibility(View.VISIBLE);
            ((ExtendedFloatingActionButton) binding.actionButton).setOnClickListener(new AppsIconsClickListener(this, 1));
            Base_GMSInAppBilling.setToolbarTitle(getSupportActionBar(), getString(R.string.settings_icons), Color.parseColor("#ff313135"));
        }

        if (folder.equals("palette")) {
            ((ExtendedFloatingActionButton) binding.actionButton).setText(getString(R.string.replace_icons));
            ((ExtendedFloatingActionButton) binding.actionButton).setVisibility(View.VISIBLE);
            ((ExtendedFloatingActionButton) binding.actionButton).setOnClickListener(new AppsIconsClickListener(this, 2));
            Base_GMSInAppBilling.setToolbarTitle(getSupportActionBar(), getString(R.string.settings_icons), Color.parseColor("#ff313135"));
        }

        if (folder.equals("files")) {
            Base_GMSInAppBilling.setToolbarTitle(getSupportActionBar(), getString(R.string.files_icons), Color.parseColor("#ff313135"));
        }

        if (folder.equals("phone")) {
            Base_GMSInAppBilling.setToolbarTitle(getSupportActionBar(), getString(R.string.dialer_numbers), Color.parseColor("#ff313135"));
        }

        if (folder.equals("mods")) {
            Base_GMSInAppBilling.setToolbarTitle(getSupportActionBar(), getString(R.string.mods), Color.parseColor("#ff313135"));
        }

        // Handler is built on the main thread's Looper, so background callbacks can post UI work
        // through it.
        handler = new Handler();

        grid = (GridView) binding.grid;
        handler = new Handler();

        // The adapter starts empty and receives the folder name, so it knows which section its
        // items belong to.
        adapter = new ThemeItemAdapter(this, new JSONArray(),
                new AppsIconsCallbacks(this), folder);

        grid.setNumColumns(ActivityNavigator.getColumnCount(this));
        grid.setAdapter(adapter);

        // Runs for every folder value, not only "mods", so each section loads the same remote list
        // on creation.
        loadMods();

    }
}
