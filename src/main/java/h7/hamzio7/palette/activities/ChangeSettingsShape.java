/*
 * Lets the user tune the shape of settings icons. onCreate inflates the layout and seeds each seek
 * bar and its label from preferences, with the same key and default for both. Each bar gets a
 * ShapeSeekBarListener with its own index. The saved CURRENT_SETTINGS_SHAPE value selects a tab.
 * updateShapeVisibility then shows the matching control group: 0 squircle, 1 polygon, 2 rounded
 * square. After that it reloads the four preview icons.
 */
package h7.hamzio7.palette.activities;

import app.themes.ScreenClickListener;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import text.StringUtils;

import h7.hamzio.emuithemeotg.R;
import h7.hamzio7.base.ads.AdsActivity;
import h7.hamzio7.base.gms.Base_GMSInAppBilling;

import app.ui.binding.ShapeEditLayoutBinding;

import app.palette.listeners.ShapeSeekBarListener;

import app.theme3.ThemeUtils;

import icons.TabSelectedHandler;

import storage.FileUtils;

public class ChangeSettingsShape extends AdsActivity {

    public static final int DEFAULT_INDEX = 0;
    public ShapeEditLayoutBinding binding;

    /**
     * A saved value outside 0 to 2 matches no case, so all three layouts keep their current
     * visibility; the preview icons reload either way.
     */
    public final void updateShapeVisibility() {
        switch (FileUtils.prefs.getInt("CURRENT_SETTINGS_SHAPE", 0)) {
            case 0:
                binding.squircleLayout.setVisibility(View.VISIBLE);
                binding.roundedSqrLayout.setVisibility(View.GONE);
                binding.polygonLayout.setVisibility(View.GONE);
                break;
            case 1:
                binding.squircleLayout.setVisibility(View.GONE);
                binding.roundedSqrLayout.setVisibility(View.GONE);
                binding.polygonLayout.setVisibility(View.VISIBLE);
                break;
            case 2:
                binding.squircleLayout.setVisibility(View.GONE);
                binding.roundedSqrLayout.setVisibility(View.VISIBLE);
                binding.polygonLayout.setVisibility(View.GONE);
                break;
        }
        loadSettingsIcons();
    }

    /**
     * Always loads the same four settings icon files through ThemeUtils for the preview.
     */
    public final void loadSettingsIcons() {
        binding.icIcon1.setImageBitmap(ThemeUtils.loadSettingsIcon(this, "ic_settings_wifi.png"));
        binding.icIcon2.setImageBitmap(ThemeUtils.loadSettingsIcon(this, "ic_hw_bluetooth_settings.png"));
        binding.icIcon3.setImageBitmap(ThemeUtils.loadSettingsIcon(this, "ic_settings_location.png"));
        binding.icIcon4.setImageBitmap(ThemeUtils.loadSettingsIcon(this, "ic_settings_network.png"));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        binding = ShapeEditLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.rootView);

        binding.confirmShape.setOnClickListener(new ScreenClickListener(14, this));

        final TextView squircleRadText = binding.squircleRadTxt;
        // The bar and its label read the same key with the same default, so on first use both show
        // 64.
        binding.squircleRad.setProgress(FileUtils.prefs.getInt("SQUIRCLE_RADIUS", 64));
        StringUtils.showValue(FileUtils.prefs, "SQUIRCLE_RADIUS", 64, squircleRadText);
        binding.squircleRad.setOnSeekBarChangeListener(new ShapeSeekBarListener(this, 1));

        final TextView squircleScaleText = binding.squircleScaleTxt;
        binding.squircleScale.setProgress(FileUtils.prefs.getInt("ICON_SCALE", 4));
        StringUtils.showValue(FileUtils.prefs, "ICON_SCALE", 4, squircleScaleText);
        binding.squircleScale.setOnSeekBarChangeListener(new ShapeSeekBarListener(this, 2));

        final TextView polygonSidesText = binding.polygonSidesTxt;
        // The bar starts at zero, but the stored value is the side count, so progress is the count
        // minus 5. The default 5 gives progress 0 and a saved 8 gives 3, while the label shows the
        // stored count itself.
        binding.polygonSides.setProgress(FileUtils.prefs.getInt("POLYGON_SIDES", 5) - 5);
        StringUtils.showValue(FileUtils.prefs, "POLYGON_SIDES", 5, polygonSidesText);
        binding.polygonSides.setOnSeekBarChangeListener(new ShapeSeekBarListener(this, 3));

        final TextView polygonSoftnessText = binding.polygonSoftnessTxt;
        binding.polygonSoftness.setProgress(FileUtils.prefs.getInt("POLYGON_SOFTNESS", 0));
        StringUtils.showValue(FileUtils.prefs, "POLYGON_SOFTNESS", 0, polygonSoftnessText);
        binding.polygonSoftness.setOnSeekBarChangeListener(new ShapeSeekBarListener(this, 4));

        final TextView polygonRotationText = binding.polygonRotationTxt;
        binding.polygonRotation.setProgress(FileUtils.prefs.getInt("POLYGON_ROTATION", 0));
        StringUtils.showValue(FileUtils.prefs, "POLYGON_ROTATION", 0, polygonRotationText);
        binding.polygonRotation.setOnSeekBarChangeListener(new ShapeSeekBarListener(this, 5));

        final TextView rndSqrRad1Txt = binding.rndSqrRad1Txt;
        binding.rndSqrRad1.setProgress(FileUtils.prefs.getInt("SQR_RAD_1", 64));
        StringUtils.showValue(FileUtils.prefs, "SQR_RAD_1", 64, rndSqrRad1Txt);
        binding.rndSqrRad1.setOnSeekBarChangeListener(new ShapeSeekBarListener(this, 6));

        final TextView rndSqrRad2Txt = binding.rndSqrRad2Txt;
        binding.rndSqrRad2.setProgress(FileUtils.prefs.getInt("SQR_RAD_2", 64));
        StringUtils.showValue(FileUtils.prefs, "SQR_RAD_2", 64, rndSqrRad2Txt);
        binding.rndSqrRad2.setOnSeekBarChangeListener(new ShapeSeekBarListener(this, 7));

        final TextView rndSqrRad3Txt = binding.rndSqrRad3Txt;
        binding.rndSqrRad3.setProgress(FileUtils.prefs.getInt("SQR_RAD_3", 64));
        StringUtils.showValue(FileUtils.prefs, "SQR_RAD_3", 64, rndSqrRad3Txt);
        binding.rndSqrRad3.setOnSeekBarChangeListener(new ShapeSeekBarListener(this, 8));

        final TextView rndSqrRad4Txt = binding.rndSqrRad4Txt;
        binding.rndSqrRad4.setProgress(FileUtils.prefs.getInt("SQR_RAD_4", 64));
        StringUtils.showValue(FileUtils.prefs, "SQR_RAD_4", 64, rndSqrRad4Txt);
        binding.rndSqrRad4.setOnSeekBarChangeListener(new ShapeSeekBarListener(this, 9));

        final TextView paddingScaleText = binding.paddingScaleTxt;
        binding.paddingScale.setProgress(FileUtils.prefs.getInt("ICONS_PADDING", 8));
        StringUtils.showValue(FileUtils.prefs, "ICONS_PADDING", 8, paddingScaleText);
        // The padding bar uses listener index 0; the shape bars above use 1 to 9 in order.
        binding.paddingScale.setOnSeekBarChangeListener(new ShapeSeekBarListener(this, 0));

        // Select the tab of the saved shape, if it exists
        final TabLayout tabLayout = binding.shapeTabs;
        int savedShape = FileUtils.prefs.getInt("CURRENT_SETTINGS_SHAPE", 0);
        TabLayout.Tab tab;
        // getTabAt is called only with an index inside the tab row; otherwise the tab selection is
        // left as it was.
        if (savedShape >= 0 && savedShape < tabLayout.getTabCount()) {
            tab = tabLayout.getTabAt(savedShape);
        } else {
            tab = null;
        }
        if (tab != null) {
            // The saved tab is selected before the listener is added, so restoring the selection
            // does not reach the TabSelectedHandler.
            tab.select();
        }
        // updateShapeVisibility already ends with loadSettingsIcons, so the call below loads the
        // same icons a second time.
        updateShapeVisibility();
        binding.shapeTabs.addOnTabSelectedListener(new TabSelectedHandler(4, this));


        loadSettingsIcons();

        // Sets the toolbar title to the change-shape string, passing the color parsed from
        // "#ff313135".
        Base_GMSInAppBilling.setToolbarTitle(getSupportActionBar(), getString(R.string.change_shape), Color.parseColor("#ff313135"));
    }
}
