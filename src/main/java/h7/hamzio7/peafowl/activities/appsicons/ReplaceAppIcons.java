/*
 * Lists the entries of the settings base directory in a grid, using a ThemeAdapter whose clicks go
 * to a TaskDispatcher. A picked result with request code 101 is handed to an
 * ActivityResultDispatcher on a background thread, so the UI thread is not blocked. The loading
 * spinner is hidden at once, because the listing is read synchronously during creation.
 */
package h7.hamzio7.peafowl.activities.appsicons;

import app.core.ImagePickerSource;

import app.layouts.IconWriter;

import app.themes.TaskDispatcher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.GridView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.iconactions.ActivityResultDispatcher;

import app.adapters.ThemeAdapter;

import app.theme3.ThemeFiles;

import app.ui.binding.SpinnerBinding;

import com.google.android.gms.ads.AdView;

import h7.hamzio7.base.ads.AdsActivity;

import java.io.File;

import app.theme.ThemeInstaller;

public class ReplaceAppIcons extends AdsActivity {
    public IconWriter binding;
    public Handler handler;
    public ThemeAdapter iconsAdapter;
    public ImagePickerSource iconSelector;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, and cancelled results, are only passed to super.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            new Thread(new ActivityResultDispatcher(this, requestCode, resultCode, data, 0)).start();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = IconWriter.inflate(getLayoutInflater());

        setContentView((ConstraintLayout) binding.root);
        loadBannerWithConsent((AdView) ((ThemeInstaller) binding.adsHolder).payload);

        iconSelector = new ImagePickerSource(12);

        handler = new Handler();
        // File.list returns null when the path is missing or is not a directory, and that null
        // goes straight to the adapter.
        iconsAdapter = new ThemeAdapter(this, new File(ThemeFiles.getSettingsBasePath(getApplicationContext())).list(),
                new TaskDispatcher(3, this), 6);

        ((SpinnerBinding) binding.loading).rootView.setVisibility(View.GONE);
        ((GridView) binding.grid).setAdapter(iconsAdapter);

    }
}
