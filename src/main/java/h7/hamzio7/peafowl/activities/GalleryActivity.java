/*
 * Builds the theme gallery screen: it inflates the layout, checks that each required child view
 * exists, and then wires those views into a ScreenBinding. After that it sets up the two adapters,
 * the banner ad and the listeners, and starts background loads of the theme list and an icon-name
 * JSON. The binding must be assigned before setContentVisible runs, because that method reads the
 * spinner and error views from it. Two static helpers narrow a JSON array of themes, one by a
 * case-insensitive name match and one by an integer category. Of the ThemeSettings callbacks, only
 * onThemeCleared does any work: it wipes the cached and temporary icon folders.
 */
package h7.hamzio7.peafowl.activities;

import app.core.IconThemeManager;

import app.settings.SettingsSheet;

import app.adapters.ThemeAdapter;

import app.themes.GalleryCallback;
import app.themes.GalleryChipListener;
import app.themes.GalleryClickListener;
import app.themes.GalleryTask;
import app.themes.ThemesFetchTask;

import app.theme3.BitmapUtils;
import app.theme3.ThemeUtils;
import app.theme3.ThemeFiles;

import app.ui.binding.SpinnerBinding;

import ads.ipc.AppConfig;

import colors.ColorUtils;

import app.navigation.ActivityNavigator;

import app.themesettings.ThemeSettings;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import h7.hamzio.emuithemeotg.R;
import h7.hamzio7.base.ads.AdsActivity;
import h7.hamzio7.base.gms.Base_GMSInAppBilling;

import java.io.File;

import app.theme.ThemeInstaller;
import app.theme.ScreenBinding;
import databinding.ErrorViewBinding;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The ThemeSettings callbacks at the end of the class let this activity be passed as the settings
 * host when SettingsSheet is opened from the menu.
 */
public class GalleryActivity extends AdsActivity implements ThemeSettings {

    public static final int INITIAL_INDEX = 0;

    public ScreenBinding binding;
    public ThemeAdapter categoryAdapter;
    public ThemeAdapter themesAdapter;

    /**
     * Created once with the activity and handed to the first ThemesFetchTask in onCreate; the
     * search box in onCreateOptionsMenu gets its own separate GalleryCallback instance.
     */
    public final GalleryCallback themesLoader = new GalleryCallback(this);
    public Handler handler;

    public int selectedFilter = 0;
    public JSONArray themes;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = getLayoutInflater().inflate(R.layout.activity_gallery_new, null, false);
        // id always holds the view being looked up next, so the exception at the end names the
        // first missing one; for example, if the grid view is absent, id is R.id.gridView when the
        // throw runs.
        int id = R.id.ads;
        View adsView = ColorUtils.findChildViewById(view, R.id.ads);
        if (adsView != null) {
            AdView adView = (AdView) adsView;
            // The ad view is wrapped here, and its payload is unwrapped again below to load the
            // banner.
            ThemeInstaller adsHolder = new ThemeInstaller(5, adView);
            id = R.id.chips;
            if (ColorUtils.findChildViewById(view, R.id.chips) != null) {
                id = R.id.chipsGroup;
                ChipGroup chipGroup = (ChipGroup) ColorUtils.findChildViewById(view, R.id.chipsGroup);
                if (chipGroup != null) {
                    id = R.id.create;
                    ExtendedFloatingActionButton createButton = (ExtendedFloatingActionButton) ColorUtils
                            .findChildViewById(view, R.id.create);
                    if (createButton != null) {
                        id = R.id.error;
                        View errorView = ColorUtils.findChildViewById(view, R.id.error);
                        if (errorView != null) {
                            ErrorViewBinding error = ErrorViewBinding.bind(errorView);
                            id = R.id.gridView;
                            GridView gridView = (GridView) ColorUtils.findChildViewById(view, R.id.gridView);
                            if (gridView != null) {
                                id = R.id.loading;
                                View loadingView = ColorUtils.findChildViewById(view, R.id.loading);
                                if (loadingView != null) {
                                    SpinnerBinding loading = SpinnerBinding.bind(loadingView);
                                    // Reached only when all six lookups succeeded, so every field
                                    // of the binding is non-null from here on.
                                    binding = new ScreenBinding((ConstraintLayout) view, adsHolder, chipGroup, createButton,
                                            error, gridView, loading);

                                    // The chip listener is attached before the content view is
                                    // shown, so the first chip change is already handled.
                                    chipGroup.setOnCheckedStateChangeListener(new GalleryChipListener(this));
                                    setContentView((ConstraintLayout) binding.k);

                                    // Both adapters start with an empty array and differ only in
                                    // the trailing int they pass; their data arrives later from
                                    // the background tasks.
                                    themesAdapter = new ThemeAdapter(this, new JSONArray(),
                                            new GalleryChipListener(this),
                                            0);

                                    loadBannerWithConsent((AdView) ((ThemeInstaller) binding.l).payload);

                                    // The no-argument Handler binds to the current thread's
                                    // Looper, which is the main thread because onCreate runs
                                    // there, so posts from worker threads land on the UI thread.
                                    handler = new Handler();

                                    ((ExtendedFloatingActionButton) binding.n)
                                            .setOnClickListener(new GalleryClickListener(this, 1));

                                    categoryAdapter = new ThemeAdapter(this, new JSONArray(),
                                            new GalleryChipListener(this), 3);

                                    ((GridView) binding.p).setNumColumns(ActivityNavigator.getColumnCount(this));

                                    // Starts in the loading state, with the spinner shown and the
                                    // error view hidden, before any data is fetched.
                                    setContentVisible(true);

                                    // Fetches the theme list off the UI thread and delivers it
                                    // through themesLoader.
                                    new Thread(new ThemesFetchTask(themesLoader, 1)).start();

                                    ((ErrorViewBinding) binding.o).retry
                                            .setOnClickListener(new GalleryClickListener(this, 0));

                                    ((ErrorViewBinding) binding.o).root.setVisibility(View.GONE);

                                    // The icon-name loader receives the application context, so it
                                    // does not hold a reference to this activity.
                                    Context context = getApplicationContext();
                                    BitmapUtils.fetchJson("https://files.example/testings/raw/master/%23palette/database/icons_names.json",
                                            new IconThemeManager(context, false));

                                    // Runs GalleryTask in mode 1 once per creation; onResume,
                                    // which follows right after, also starts mode 0, so both run
                                    // on first launch.
                                    new Thread(new GalleryTask(this, 1)).start();
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // a required child view is missing from the inflated layout
        String resourceName = view.getResources().getResourceName(id);
        // The resource name of the first missing view makes the crash message point to the exact
        // layout id.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The search view may be null if the menu item has no action view; in that case the screen
     * simply gets no search listener.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.gallery_menu, menu);

        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) searchItem.getActionView();

        if (searchView != null) {
            searchView.setOnQueryTextListener(new GalleryCallback(this));
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The two ids are checked in separate ifs, and the method returns true for every item, so
        // super is never consulted for other menu items.
        if (item.getItemId() == R.id.settings) {
            SettingsSheet settingsSheet = new SettingsSheet(helper, this, this);
            settingsSheet.show(getSupportFragmentManager(), "Settings");
        }

        if (item.getItemId() == R.id.themes_app) {
            Base_GMSInAppBilling.openThemeManager(getApplicationContext());
        }

        return true;
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Clears the shared static pause flag each time this screen comes back to the front.
        AppConfig.adsPaused = false;

        // A new GalleryTask in mode 0 is started on every resume, including the first one right
        // after onCreate.
        new Thread(new GalleryTask(this, 0)).start();

        Base_GMSInAppBilling.setToolbarTitle(getSupportActionBar(), getString(R.string.gallery), Color.parseColor("#ff313135"));
    }

    // shows the loading spinner and hides the error view, or the other way round
    public final void setContentVisible(boolean visible) {
        ((SpinnerBinding) binding.q).rootView.setVisibility(visible ? View.VISIBLE : View.GONE);
        ((ErrorViewBinding) binding.o).root.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    /**
     * Matching is a case-insensitive substring test, so "Blue" matches "Dark blue". An entry that
     * is not an object, or that lacks theme_name, throws a JSONException that is logged and
     * skipped. A null query fails with a NullPointerException.
     */
    public static JSONArray filterByName(GalleryActivity galleryActivity, JSONArray jsonArray, String query) {
        JSONArray result = new JSONArray();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String theme_name = jsonObject.getString("theme_name").toLowerCase();
                String search = query.toLowerCase();
                if (theme_name.contains(search)) {
                    result.put(jsonObject);
                }
            } catch (JSONException e) {
                Log.e("GalleryActivity", "filterArrayByName: " + e.getLocalizedMessage(), e);
            }
        }
        return result;
    }

    /**
     * An object is added once for each category element equal to the boxed Integer filterVal, so a
     * value listed twice adds the object twice; a string "3" does not equal the integer 3. Entries
     * without a category array are logged and skipped.
     */
    public static JSONArray filterByCategory(JSONArray jsonArray, int filterVal) {
        JSONArray result = new JSONArray();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                JSONObject obj = jsonArray.getJSONObject(i);
                JSONArray cats = obj.getJSONArray("category");
                for (int j = 0; j < cats.length(); j++) {
                    if (cats.get(j).equals(filterVal)) {
                        result.put(obj);
                    }
                }
            } catch (JSONException e) {
                Log.e("GalleryActivity", "filterArrayByCategory: ", e);
            }
        }
        return result;
    }

    /**
     * These ThemeSettings events are left empty, so they have no effect on this screen.
     */
    @Override
    public final void onStatusMessage(String theme) {
    }

    @Override
    public final void onDownloadStarted() {
    }

    @Override
    public final void onPreviewUpdated() {
    }

    @Override
    public final void refreshAll() {
    }

    @Override
    public final void onStatusChanged() {
    }

    /**
     * Both deletions and the toast run on whichever thread calls this; the toast needs a Looper
     * thread.
     */
    @Override
    public final void onThemeCleared() {
        ThemeUtils.deleteRecursive(new File(ThemeFiles.getCachedIconsDirectory(this)));
        ThemeUtils.deleteRecursive(new File(ThemeFiles.getTempIconsDirectory(this)));

        Toast.makeText(this, getString(R.string.done), Toast.LENGTH_SHORT).show();
    }
}
