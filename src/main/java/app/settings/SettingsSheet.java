/*
 * Builds the settings bottom sheet. onCreateDialog inflates the layout, fills the Binding holder
 * and gives each of the eleven listed rows a MenuClickListener carrying its index. It then applies
 * the stored switch and spinner states from the two preference stores, and only afterwards
 * attaches the change listeners. Finally it requests the RevenueCat offerings, whose answer
 * reaches offeringsCallback through a ThemeController in mode 3.
 */
package app.settings;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.revenuecat.purchases.Purchases;

import app.theme2.ThemeController;
import app.theme3.ThemeFiles;
import app.themesettings.ThemeSettings;
import h7.hamzio.emuithemeotg.R;
import h7.hamzio7.base.ads.AdsActivity;
import h7.hamzio7.base.gms.Base_GMSInAppBilling;
import storage.FileUtils;

/**
 * The editor's and the gallery's settings: pro purchase and restore, asset downloads, the root
 * folder, theme data, the theme options and the links. Each row is a MenuClickListener mode.
 */
public final class SettingsSheet extends BottomSheetDialogFragment {
    public final ThemeController pickerHost;
    public final AdsActivity hostActivity;
    /**
     * Holds the ThemeSettings given to the constructor, typed as Object.
     */
    public final Object adsHost;
    public DownloadCallback offeringsCallback;
    public Handler handler;
    public Binding binding;

    /** The views the listeners read: b the assets label, o the restore row, r the import-all switch, s the theme type. */
    public static final class Binding {
        public TextView b, o, messageText;
        public View r;
        public Spinner s;
        public Button upgradeButton;
        public ProgressBar loading;
    }

    public SettingsSheet(ThemeController helper, AdsActivity host, ThemeSettings settings) {
        this.pickerHost = helper;
        this.hostActivity = host;
        this.adsHost = settings;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = new BottomSheetDialog(requireContext());
        View view = getLayoutInflater().inflate(R.layout.sheet_settings, null, false);
        // The no-argument Handler binds to the looper of the thread running onCreateDialog, the
        // main thread, so anything posted to it runs there.
        handler = new Handler();
        offeringsCallback = new DownloadCallback(this);
        binding = new Binding();
        binding.b = view.findViewById(R.id.assets_state);
        binding.o = view.findViewById(R.id.restore);
        binding.r = view.findViewById(R.id.import_all);
        binding.s = view.findViewById(R.id.theme_type);
        binding.messageText = view.findViewById(R.id.message);
        binding.upgradeButton = view.findViewById(R.id.upgrade);
        binding.loading = view.findViewById(R.id.loading);
        // A row's position in this array is its MenuClickListener mode: upgrade is 0, root folder
        // is 1, and so on up to support at 10. Inserting a row shifts the mode of every row after
        // it.
        int[] rows = {R.id.upgrade, R.id.root_folder, R.id.clear_data, R.id.download_assets, R.id.download_third_party,
                R.id.restore, R.id.privacy, R.id.channel, R.id.profile, R.id.chat, R.id.support};
        for (int i = 0; i < rows.length; i++) {
            view.findViewById(rows[i]).setOnClickListener(new MenuClickListener(this, i));
        }
        // The assets label depends on whether ThemeFiles finds its assets marker.
        binding.b.setText(ThemeFiles.hasAssetsMarker(requireContext()) ? R.string.using_downloaded_asset : R.string.using_default_assets);
        boolean simple = Base_GMSInAppBilling.getSecondaryPrefs().getBoolean("isSimpleTheme", false);
        MaterialSwitch simpleTheme = view.findViewById(R.id.simple_theme);
        simpleTheme.setChecked(simple);
        // While the simple theme is on, the import-all switch is disabled.
        binding.r.setEnabled(!simple);
        ((MaterialSwitch) binding.r).setChecked(Base_GMSInAppBilling.getSecondaryPrefs().getBoolean("import_all", false));
        MaterialSwitch foldable = view.findViewById(R.id.foldable);
        foldable.setChecked(Base_GMSInAppBilling.getSecondaryPrefs().getBoolean("foldable", false));
        Spinner uiVersion = view.findViewById(R.id.ui_version);
        // The false argument applies the stored selection without animation.
        uiVersion.setSelection(FileUtils.prefs.getInt("ui_selection", 0), false);
        // A stored ".hwt" selects item 0; any other value, including the ".hnt" default, selects
        // item 1.
        binding.s.setSelection(FileUtils.prefs.getString("theme_type", ".hnt").equals(".hwt") ? 0 : 1, false);
        // Listeners are attached only after the stored states are applied, so the setChecked calls
        // above do not trigger them.
        simpleTheme.setOnCheckedChangeListener(new SwitchCheckListener(0, this));
        ((MaterialSwitch) binding.r).setOnCheckedChangeListener(new BillingSwitchListener(0));
        foldable.setOnCheckedChangeListener(new BillingSwitchListener(1));
        uiVersion.setOnItemSelectedListener(new SpinnerSelectionListener(0, this));
        binding.s.setOnItemSelectedListener(new ThemeTypeSpinnerListener());
        dialog.setContentView(view);
        Purchases.getSharedInstance().getOfferings(new ThemeController(3, offeringsCallback));
        return dialog;
    }

    public Context hostContext() {
        // Returns the activity given to the constructor, not the sheet's own context.
        return hostActivity;
    }

    public void hideLoading() {
        binding.loading.setVisibility(View.GONE);
        // Restores the normal label of the restore row, which binding.o holds.
        binding.o.setText(R.string.restore_purchases);
    }

    public void openUrl(String url) {
        // Opens the url in an app that handles ACTION_VIEW; startActivity throws
        // ActivityNotFoundException if there is none.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
