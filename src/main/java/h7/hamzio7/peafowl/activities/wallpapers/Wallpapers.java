/*
 * Shows a grid of wallpapers fetched as JSON. onCreate binds the layout, adds a back-press
 * callback, sets the toolbar title and points wallpaperFile at wallpaper.jpg in the wallpapers
 * directory. It then wires the floating button, gives the grid an empty ThemeAdapter, starts
 * loadWallpapers, loads a banner ad and creates the WallpaperAdapter. Results with request code
 * 101 and RESULT_OK are handled on a new thread by ActivityResultDispatcher.
 */
package h7.hamzio7.peafowl.activities.wallpapers;

import app.core.ImagePickerSource;

import app.themes.EventRegistry;
import app.themes.TaskDispatcher;
import app.themes.ScreenClickListener;

import app.ui.iconactions.ActivityResultDispatcher;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.GridView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import app.databinding.WallpapersBinding;

import h7.hamzio7.base.ads.AdsActivity;
import h7.hamzio7.base.gms.Base_GMSInAppBilling;

import app.callbacks.WallpaperCallback;

import app.theme.ThemeInstaller;

import app.adapters.ThemeAdapter;
import app.adapters.WallpaperAdapter;

import app.ui.binding.SpinnerBinding;

import org.json.JSONArray;

import app.theme3.BitmapUtils;
import app.theme3.ThemeFiles;

import app.navigation.ActivityNavigator;

public class Wallpapers extends AdsActivity {

    public WallpapersBinding binding;

    public static final int initialIndex = 0;

    public GridView grid;

    public ImagePickerSource wallpaperFile;

    public ThemeAdapter adapter;

    public Handler handler;

    public WallpaperAdapter wallpaperLoader;

    public final EventRegistry backCallback =
            new EventRegistry(this, 3);

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        binding = WallpapersBinding.inflate(getLayoutInflater());

        setContentView((ConstraintLayout) binding.root);

        // Registered with this activity as lifecycle owner, so the callback is removed when the
        // activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, backCallback);

        Base_GMSInAppBilling.setToolbarTitle(getSupportActionBar(), getTitle().toString(), Color.parseColor("#ff313135"));

        wallpaperFile = new ImagePickerSource(ThemeFiles.getWallpapersDirectory(this) + "wallpaper.jpg", 12);

        ((ExtendedFloatingActionButton) binding.fab).setOnClickListener(
                new ScreenClickListener(12, this)
        );

        grid = (GridView) binding.gridView;

        handler = new Handler();

        // The adapter starts from an empty JSONArray, and loadWallpapers runs only after the grid
        // has this adapter.
        adapter = new ThemeAdapter(this, new JSONArray(), new TaskDispatcher(10, this), 2);

        grid.setNumColumns(ActivityNavigator.getColumnCount(this));

        grid.setAdapter(adapter);

        loadWallpapers();

        loadBannerWithConsent((AdView) ((ThemeInstaller) binding.packHolder).payload);

        wallpaperLoader = new WallpaperAdapter(this, new WallpaperCallback(this));

    }

    /**
     * Hides the bottom bar and shows the spinner before starting the fetch, and it is called from
     * onCreate once the grid is set up.
     */
    public final void loadWallpapers() {
        binding.bottomBar.root.setVisibility(View.GONE);
        ((SpinnerBinding) binding.spinner).rootView.setVisibility(View.VISIBLE);
        BitmapUtils.fetchJson(
                "https://content.example/testings/raw/master/%23palette/wallpapers/wallpapers.json",
                new WallpaperCallback(this));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other request code, or a result that is not RESULT_OK such as a cancelled pick,
        // stops here.
        if (requestCode != 101 || resultCode != RESULT_OK) {
            return;
        }

        // The result is handled on a new thread rather than the main thread, and the dispatcher
        // gets this activity, the codes, the data and 3.
        new Thread(
                new ActivityResultDispatcher(this, requestCode, resultCode, data, 3)
        ).start();
    }
}
