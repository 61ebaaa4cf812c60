/*
 * Runs the launcher screen: onCreate checks and binds the layout's views, builds two bottom
 * sheets, the popup menu and two grid lists, then starts background loaders for assets and
 * installed apps and calls checkProUser. Tapping a category in the first grid filters the static
 * allApps list into filteredApps and swaps to the second grid, and back navigation swaps back.
 * onResume reapplies accent colors and, once the "first_start" flag is false, copies the bundled
 * asset when needed and starts an updater thread. The options menu opens a settings sheet seeded
 * from preferences, and loadOfferings fetches the lifetime product from the purchases library.
 */
package h7.hamzio.palette;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.documentfile.provider.DocumentFile;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.revenuecat.purchases.Offerings;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.ReceiveOfferingsListener;

import picker.SettingsHelper;

import databinding.BottomSheetBinding;
import databinding.LauncherBinding;
import databinding.SettingsSheetBinding;

import tasks.AppsLoader;
import tasks.AssetsLoader;

import h7.hamzio.emuithemeotg.R;
import h7.hamzio.palette.activities.IntroActivity;

import models.AppItem;
import models.Category;

import utils.AssetsHelper;
import utils.Paths;
import utils.RecyclerItemListener;

import adapters.AppItemAdapter;
import adapters.CategoryAdapter;

import popup.PopupMenu;

import callbacks.ButtonClickListener;
import callbacks.FirstStartRunnable;
import callbacks.LauncherCallback;
import callbacks.SettingsHelperListener;
import callbacks.SettingsSheetClickListener;
import callbacks.SpinnerSelectionListener;
import callbacks.TaskCallback;

import layouts.MainBinding;

import updater.AssetsUpdater;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own click listener for the categories grid, while taps in the apps grid go
 * to a LauncherCallback, so the two grids are handled by different code.
 */
public class LauncherActivity extends ActivityCompanion implements RecyclerItemListener.OnItemClickListener {
    public LauncherBinding launcherBinding;
    public CategoryAdapter categoryAdapter;
    public PopupMenu popupMenu;
    public AppItemAdapter appItemAdapter;
    /**
     * Built when the activity object is constructed, before onCreate, and the same instance is
     * passed to every checkProUser and handlePurchaseResult call in this class.
     */
    public PurchaseListener resultCallback = new LauncherCallback(this, 2);
    public BottomSheetDialog bottomSheetDialog;
    public BottomSheetDialog settingsSheet;
    public BottomSheetBinding dialogBinding;
    public SettingsSheetBinding settingsBinding;
    public Handler handler;
    public MainBinding mainBinding;
    /**
     * savedVersion is read from the "version" preference in onCreate; the two are compared when
     * the settings sheet opens, and any difference shows the update-available text. assetsVersion
     * starts at 0 in the code shown.
     */
    public int savedVersion, assetsVersion;

    /**
     * Static, so every instance shares these lists; onCreate replaces both with new empty lists.
     * After a category tap, appItemAdapter.apps holds the same filteredApps object, so a later
     * clear() also empties the adapter's data until it is refilled.
     */
    public static ArrayList<AppItem> allApps, filteredApps;

    @SuppressLint("UnsafeExperimentalUsageError")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated without a parent and each required child is looked up by hand;
        // the nested checks below must all succeed before anything else in onCreate runs.
        View rootView = getLayoutInflater().inflate(R.layout.activity_launcher, null, false);
        // missingId always holds the id of the view being checked next, so when a lookup returns
        // null the exception after the nesting names exactly that view.
        int missingId = R.id.adView2;
        AdView adView = ViewBindings.findChildViewById(rootView, R.id.adView2);
        if (adView != null) {
            // The root is cast to ConstraintLayout and the include to CoordinatorLayout; a layout
            // whose views have other types fails here with a ClassCastException instead of the
            // missing-view message.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;
            missingId = R.id.fab;
            ExtendedFloatingActionButton fab = ViewBindings.findChildViewById(rootView, R.id.fab);
            if (fab != null) {
                missingId = R.id.include_launcher;
                View includeView = ViewBindings.findChildViewById(rootView, R.id.include_launcher);
                if (includeView != null) {
                    // Same pattern as missingId, but for views inside the included launcher
                    // layout; its name is resolved from the include's resources if a lookup fails.
                    int missingIncludeId = R.id.appbar_launcher;
                    AppBarLayout appbar = ViewBindings.findChildViewById(includeView, R.id.appbar_launcher);
                    if (appbar != null) {
                        missingIncludeId = R.id.assets_layout_main;
                        LinearLayout assetsLayout = ViewBindings.findChildViewById(includeView, R.id.assets_layout_main);
                        if (assetsLayout != null) {
                            missingIncludeId = R.id.assets_progress_main;
                            ProgressBar assetsProgress = ViewBindings.findChildViewById(includeView, R.id.assets_progress_main);
                            if (assetsProgress != null) {
                                missingIncludeId = R.id.collapsing_toolbar;
                                CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(includeView, R.id.collapsing_toolbar);
                                if (collapsingToolbar != null) {
                                    missingIncludeId = R.id.progressBar2;
                                    ProgressBar progressBar = ViewBindings.findChildViewById(includeView, R.id.progressBar2);
                                    if (progressBar != null) {
                                        missingIncludeId = R.id.rv_categories;
                                        RecyclerView rvCategories = ViewBindings.findChildViewById(includeView, R.id.rv_categories);
                                        if (rvCategories != null) {
                                            missingIncludeId = R.id.rv_category;
                                            RecyclerView rvCategory = ViewBindings.findChildViewById(includeView, R.id.rv_category);
                                            if (rvCategory != null) {
                                                missingIncludeId = R.id.toolbar_launcher;
                                                Toolbar toolbar = ViewBindings.findChildViewById(includeView, R.id.toolbar_launcher);
                                                if (toolbar != null) {
                                                    LauncherBinding includeBinding = new LauncherBinding((CoordinatorLayout) includeView, appbar,
                                                            assetsLayout, assetsProgress, collapsingToolbar, progressBar, rvCategories, rvCategory, toolbar);
                                                    // rootLayout is passed twice, once as the binding
                                                    // root and once as a named child field of
                                                    // MainBinding.
                                                    mainBinding = new MainBinding(rootLayout, adView, rootLayout, fab, includeBinding);
                                                    settingsBinding = SettingsSheetBinding.inflate(getLayoutInflater());
                                                    // Defaults to true, so a fresh install takes this
                                                    // branch. The intro screen is started, yet this
                                                    // activity goes on setting itself up underneath it.
                                                    if (settingsPrefs.getBoolean("first_start", true)) {
                                                        //show the intro activity
                                                        startActivity(new Intent(getApplicationContext(), IntroActivity.class));

                                                        // FirstStartRunnable runs on a new plain thread, so
                                                        // it must not touch views directly.
                                                        new Thread(new FirstStartRunnable(this)).start();
                                                        Log.d("Mytag", "onCreate: first start");
                                                    }

                                                    setContentView(mainBinding.root);
                                                    launcherBinding = mainBinding.includeLauncher;
                                                    dialogBinding = BottomSheetBinding.inflate(getLayoutInflater());
                                                    bottomSheetDialog = new BottomSheetDialog(this);
                                                    bottomSheetDialog.setContentView(dialogBinding.root);

                                                    // savedInstanceState is handed over so the helper
                                                    // can restore its own state after a configuration
                                                    // change.
                                                    settingsHelper = new SettingsHelper(this, savedInstanceState);
                                                    settingsHelper.helperListener = new SettingsHelperListener(this);
                                                    settingsBinding.changePathButton.setOnClickListener(new ButtonClickListener(this, 1));

                                                    // An empty "root" preference means no directory tree
                                                    // has been chosen, and savingFolder stays null.
                                                    // The path text then shows the not-selected message.
                                                    if (!settingsPrefs.getString("root", "").equals("")){
                                                        savingFolder = DocumentFile.fromTreeUri(getApplicationContext(), Uri.parse(settingsPrefs.getString("root", "")));
                                                    }else{
                                                        savingFolder = null;
                                                    }

                                                    if (savingFolder != null) {
                                                        settingsBinding.changePathButton.setText(R.string.change_saving_path);
                                                        // Only the last segment of the tree URI is shown,
                                                        // not the full path.
                                                        settingsBinding.pathText.setText(String.valueOf(savingFolder.getUri().getLastPathSegment()));
                                                    } else {
                                                        settingsBinding.pathText.setText(this.getString(R.string.directory_not_selected));
                                                    }

                                                    popupMenu = PopupMenu.create(LauncherActivity.this);
                                                    popupMenu.setGravity(Gravity.TOP | Gravity.END);

                                                    // Started before the adapters and lists below exist,
                                                    // so its callback relies on those fields being
                                                    // assigned by the time it fires on the main thread.
                                                    new AssetsLoader(new LauncherCallback(this, 0)).execute();

                                                    // The scoped-storage row is hidden on Android 10 and
                                                    // older, where Build.VERSION.SDK_INT is at most Q.
                                                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                                                        settingsBinding.scopedStorageRow.setVisibility(View.GONE);
                                                    }
                                                    savedVersion = settingsPrefs.getInt("version", 0);
                                                    // Created with the no-argument constructor, so it
                                                    // posts to the main thread's looper because onCreate
                                                    // runs there.
                                                    handler = new Handler();

                                                    settingsSheet = new BottomSheetDialog(this);
                                                    settingsSheet.setContentView(settingsBinding.root);

                                                    allApps = new ArrayList<>();
                                                    filteredApps = new ArrayList<>();

                                                    setSupportActionBar(launcherBinding.toolbarLauncher);
                                                    mainBinding.fab.setOnClickListener(new ButtonClickListener(this, 0));

                                                    // category recycler view
                                                    categoryAdapter = new CategoryAdapter(this, new ArrayList<>());
                                                    appItemAdapter = new AppItemAdapter(this, new ArrayList<>());

                                                    // packages recycler view
                                                    // one column for about every 180dp of screen width
                                                    DisplayMetrics displayMetrics = getApplicationContext().getResources().getDisplayMetrics();
                                                    // Width in dp is pixels divided by density; rounding
                                                    // to the nearest column then gives the span count.
                                                    // Example: 1080 px at density 2.75 is about 392.7
                                                    // dp, 392.7 / 180 + 0.5 is about 2.68, cast to 2
                                                    // columns; an 800 dp tablet gives 4.94, so 4
                                                    // columns.
                                                    float screenWidthDp = displayMetrics.widthPixels / displayMetrics.density;
                                                    Log.d("Mytag", "calculateNoOfColumns: " + displayMetrics.widthPixels);
                                                    int mNoOfColumns = (int) (screenWidthDp / 180 + 0.5);
                                                    Log.d("Mytag", "calculateNoOfColumns: ");
                                                    // Each grid gets its own GridLayoutManager, because
                                                    // a RecyclerView cannot share its layout manager
                                                    // with another one.
                                                    RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), mNoOfColumns, GridLayoutManager.VERTICAL, false);
                                                    launcherBinding.rvCategories.setAdapter(categoryAdapter);
                                                    launcherBinding.rvCategories.setLayoutManager(layoutManager);
                                                    // RecyclerItemListener turns touches into item
                                                    // clicks and sends them to this activity's
                                                    // onItemClick.
                                                    launcherBinding.rvCategories.addOnItemTouchListener(new RecyclerItemListener(this, launcherBinding.rvCategories, this));
                                                    RecyclerView.LayoutManager apps_layoutManager = new GridLayoutManager(getApplicationContext(), mNoOfColumns, GridLayoutManager.VERTICAL, false);
                                                    launcherBinding.rvCategory.setAdapter(appItemAdapter);
                                                    launcherBinding.rvCategory.setLayoutManager(apps_layoutManager);
                                                    launcherBinding.rvCategory.addOnItemTouchListener(new RecyclerItemListener(getApplicationContext(), launcherBinding.rvCategory, new LauncherCallback(this, 1)));

                                                    // Load all packages
                                                    new AppsLoader(new TaskCallback(this,1)).execute();
                                                    // Called again on every onResume, so the purchase
                                                    // state is checked at launch and each time the
                                                    // screen comes back.
                                                    checkProUser(resultCallback);
                                                    // Returning here skips the throw that follows, which
                                                    // is reached only if some nested lookup returned
                                                    // null.
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // getResourceName turns the numeric id into its "package:type/name" form for
                    // the exception message.
                    String resourceName = includeView.getResources().getResourceName(missingIncludeId);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onResume() {
        super.onResume();
        // Colors are applied again on each resume, so changes made on other screens show without
        // recreating the activity.
        applyAccentTheme(launcherBinding.root, launcherBinding.root);
        applyAccentTheme(mainBinding.root, mainBinding.root);
        applyAccentTheme(settingsBinding.root, settingsBinding.root);
        // Index 2 of the accent palette colors the toolbar, collapsing toolbar and status bar, and
        // index 1 the launcher background.
        int statusbarColor = ActivityCompanion.getAccentPalette(LauncherActivity.this)[2];
        int backgroundColor = ActivityCompanion.getAccentPalette(LauncherActivity.this)[1];
        launcherBinding.root.setBackgroundColor(backgroundColor);
        launcherBinding.toolbarLauncher.setBackgroundColor(statusbarColor);
        setSupportActionBar(launcherBinding.toolbarLauncher);
        launcherBinding.collapsingToolbar.setContentScrimColor(statusbarColor);
        launcherBinding.collapsingToolbar.setBackgroundColor(statusbarColor);
        launcherBinding.collapsingToolbar.setBackgroundColor(statusbarColor);
        Window window = LauncherActivity.this.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Translucent status must be cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set before
            // setStatusBarColor has any visible effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(statusbarColor);
        }
        // While "first_start" is still true the main root is not made visible here and neither
        // asset extraction nor the updater runs; both wait for a later resume after the flag is
        // cleared.
        if (!settingsPrefs.getBoolean("first_start", true)) {
            mainBinding.root.setVisibility(View.VISIBLE);
            AssetManager assetManager = getAssets();
            if (!AssetsHelper.isDownloaded(getApplicationContext())) {
                Log.d("Mytag", "extractDefaultFiles: assets");
                // write asset to the external files dir
                // The bundled "ast" asset is copied to the "default" external files directory
                // only while AssetsHelper reports that the assets are not downloaded. Both streams
                // are closed on every path, and a failure is shown.
                try (InputStream ast = assetManager.open("ast");
                     OutputStream out = new FileOutputStream(getExternalFilesDir("default") + Paths.separator + "ast")) {
                    // copyAssetStream also closes both streams; the try-with-resources close that
                    // follows then runs on streams that are already closed.
                    copyAssetStream(ast, out
                            , new TaskCallback(this, 0));
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), getString(R.string.error) + e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            // A new updater thread starts on every qualifying resume, so returning to the screen
            // several times starts several updaters.
            new Thread(new AssetsUpdater(this, assetManager)).start();
        }

        // Both grids are redrawn in full, so badges and items reflect any preference changes made
        // while the activity was paused.
        appItemAdapter.notifyDataSetChanged();
        categoryAdapter.notifyDataSetChanged();
        loadOfferings();
        checkProUser(resultCallback);
        // onProUnlocked runs right after checkProUser, on whatever pro state is known at that
        // moment.
        onProUnlocked();
        // Once initRetries reaches 4 and an interstitial ad is loaded, the counter is reset to 0
        // before showing, so the ad is shown at most once per four counted retries; without a
        // loaded ad the counter is left as it is.
        if (initRetries >= 4) {
            Log.d("Mytag", "onResume: " + initRetries);
            if (interstitialAd != null) {
                initRetries = 0;
                interstitialAd.show(LauncherActivity.this);
            }
        }
    }

    /**
     * Read and write errors propagate to the caller.
     */
    public void copyAssetStream(InputStream inputStream, OutputStream outputStream, TaskCallback callback) throws IOException {
        // Copies in 4 KB chunks; read returns -1 only at end of stream, and only the bytes
        // actually read are written, so the last short chunk is not padded.
        byte[] buffer = new byte[4096];
        int read;
        while ((read = inputStream.read(buffer)) != -1) {
            outputStream.write(buffer, 0, read);
        }
        Log.d("Mytag", "extractDefaultFiles: extracting");
        // The callback fires after all bytes are written but before the output is flushed and
        // closed.
        callback.onComplete();
        // Failures while closing or flushing are only logged, unlike read and write errors, so a
        // failed flush does not reach the caller.
        try {
            inputStream.close();
            outputStream.flush();
            outputStream.close();
        } catch (Exception e) {
            Log.d("TAG", "cp_helper: " + e.getLocalizedMessage());
        }
    }


    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onItemClick(View view, int position) {
        List<Category> categories = categoryAdapter.categories;
        // A null or empty category list yields no category, and the else branch reloads the apps
        // instead of indexing into the list.
        Category category = categories != null && categories.size() != 0 ? categoryAdapter.categories.get(position) : null;
        if (category != null) {
            // The categories grid is hidden before filtering, so if no app matches, both grids end
            // up hidden until back is pressed.
            launcherBinding.rvCategories.setVisibility(View.INVISIBLE);
            // The new-items badge is tracked per position, so a key such as "hasNew_3" belongs to
            // whatever category sits at index 3 at that time; it defaults to true until first
            // opened.
            if (settingsPrefs.getBoolean("hasNew_" + position, true)) {
                settingsEditor.putBoolean("hasNew_" + position, false).apply();
            }

            categoryAdapter.notifyDataSetChanged();
            // getPackages
            filteredApps.clear();

            // Matching compares the category name against each app's own category list, so an app
            // listed under several categories appears in each of them.
            for (AppItem app : allApps) {
                if (app.categories.contains(category.name)) {
                    filteredApps.add(app);
                }
            }
            if (filteredApps.size() > 0) {
                // The adapter now refers to the static filteredApps list itself rather than a
                // copy.
                appItemAdapter.apps = filteredApps;
                appItemAdapter.notifyDataSetChanged();
                launcherBinding.rvCategory.setVisibility(View.VISIBLE);
            } else {
                launcherBinding.rvCategory.setVisibility(View.GONE);
            }
        } else {
            // The reload uses the same TaskCallback mode as the initial load in onCreate.
            new AppsLoader(new TaskCallback(this, 1)).execute();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Every activity result is passed on, whatever its result code, and handlePurchaseResult
        // gets the request code and resultCallback to sort it out.
        handlePurchaseResult(this, requestCode, intent, resultCallback);
    }

    @Override
    public void onBackPressed() {
        // leave from the categories list, otherwise go back from the packages list to it
        if (launcherBinding.rvCategories.getVisibility() == View.VISIBLE) {
            super.onBackPressed();
        } else {
            launcherBinding.rvCategory.setVisibility(View.GONE);
            // Resetting the scroll position means the next category opens at its first item.
            launcherBinding.rvCategory.scrollToPosition(0);
            launcherBinding.rvCategories.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.action_settings) {
            // The stored UI string picks a spinner position: the default value maps to 0, 1 or 2
            // from the "UI" number 10, 9 or 8 (any other number leaves the selection unchanged),
            // and the two other known strings map to 3 and 4.
            switch (settingsPrefs.getString("ui_version", "isEMUI")) {
                case "isEMUI":
                    if (settingsPrefs.getInt("UI", 10) == 10) {
                        settingsBinding.uiSpinner.setSelection(0);
                    } else if (settingsPrefs.getInt("UI", 10) == 9) {
                        settingsBinding.uiSpinner.setSelection(1);
                    } else if (settingsPrefs.getInt("UI", 10) == 8) {
                        settingsBinding.uiSpinner.setSelection(2);
                    }
                    break;
                case "miui11":
                    settingsBinding.uiSpinner.setSelection(3);
                    break;
                case "miui12":
                    settingsBinding.uiSpinner.setSelection(4);
                    break;
            }

            // One listener instance serves all three option buttons, so it must tell them apart by
            // the clicked view.
            SettingsSheetClickListener settingsSheetClickListener = new SettingsSheetClickListener(this, 0);
            settingsBinding.thirdOptionButton.setOnClickListener(settingsSheetClickListener);
            settingsBinding.secondOptionButton.setOnClickListener(settingsSheetClickListener);
            settingsBinding.firstOptionButton.setOnClickListener(settingsSheetClickListener);
            if (AssetsHelper.isDownloaded(getApplicationContext())) {
                settingsBinding.assetsStatusText.setText(getString(R.string.downloaded));
            } else {
                settingsBinding.assetsStatusText.setText(getString(R.string.not_downloaded));
            }
            // A version mismatch overrides the downloaded or not-downloaded text set just above.
            if (assetsVersion != savedVersion) {
                settingsBinding.assetsStatusText.setText(getString(R.string.assets_update_available));
            }
            // This overrides the selection chosen from "ui_version" above whenever a "SELECTION"
            // value is stored, and resets to 0 when none is.
            settingsBinding.uiSpinner.setSelection(settingsPrefs.getInt("SELECTION", 0));

            // The listener is attached after the selections are set, and the sheet is shown only
            // after that.
            settingsBinding.uiSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this));
            settingsSheet.show();
        }
        if (item.getItemId() == R.id.themes) {
            openThemeManager(LauncherActivity.this);
        }

        // Returns true for every item, including ones not handled above, so none are passed on to
        // the default handling.
        return true;
    }

    @Override
    public void loadOfferings() {
        // The request is asynchronous; lifetimeProduct is still unset right after this method
        // returns and is filled only when onReceived runs.
        Purchases.getSharedInstance().getOfferings(new ReceiveOfferingsListener() {
            @Override
            public void onReceived(Offerings offerings) {
                Log.d("PURCHASE", "getProduct: " + offerings.getAll());
                // Both the current offering and its lifetime package must exist; otherwise
                // lifetimeProduct keeps its previous value.
                boolean hasLifetime = (offerings.getCurrent() != null) && (offerings.getCurrent().getLifetime() != null);
                if (hasLifetime) {
                    lifetimeProduct = offerings.getCurrent().getLifetime().getProduct();
                }
            }

            @Override
            public void onError(PurchasesError purchasesError) {
                // Errors are only logged, so a failed fetch leaves lifetimeProduct unchanged and
                // shows the user nothing.
                Log.d("PURCHASE", "onError: getOfferings " + purchasesError.getMessage());
            }
        });
    }
}
