/*
 * Edits the launcher icon shape settings. Ten seek bars map index by index onto KEYS and DEFAULTS;
 * onCreate loads them from the preferences, and they write back on every move the user makes, each
 * write redrawing the four preview icons. The tabs change CURRENT_SHAPE through
 * TabSelectedHandler, and updateShapeVisibility shows only the bars of the stored shape. The
 * POLYGON_SIDES bar is offset by five both when read and when written, so what this screen stores
 * is never below five.
 */
package h7.hamzio7.peafowl.activities.icons;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import app.theme3.BitmapUtils;
import app.theme3.IconUtils;
import app.theme3.ThemeFiles;
import app.themes.ScreenClickListener;
import app.ui.binding.ShapeEditLayoutBinding;
import h7.hamzio.emuithemeotg.R;
import h7.hamzio7.base.ads.AdsActivity;
import h7.hamzio7.base.gms.Base_GMSInAppBilling;
import icons.TabSelectedHandler;
import text.StringUtils;

/**
 * The launcher icons' shape editor: the shape tabs (squircle, polygon, rounded square; stored as
 * CURRENT_SHAPE) and the seek bars of the shape store their values as they move, and the preview
 * icons are drawn again in the shape. The values are those ChangeSettingsShape edits too.
 */
public class ChangeShape extends AdsActivity implements SeekBar.OnSeekBarChangeListener {
    /**
     * Same order as bars and labels in onCreate; index i of all four arrays refers to one setting.
     */
    private static final String[] KEYS = {"ICONS_PADDING", "SQUIRCLE_RADIUS", "ICON_SCALE", "POLYGON_SIDES",
            "POLYGON_SOFTNESS", "POLYGON_ROTATION", "SQR_RAD_1", "SQR_RAD_2", "SQR_RAD_3", "SQR_RAD_4"};
    /**
     * Used for any key that has never been stored.
     */
    private static final int[] DEFAULTS = {8, 64, 4, 5, 0, 0, 64, 64, 64, 64};
    /** The bar of POLYGON_SIDES, which stores its progress plus five. */
    private static final int SIDES = 3;
    /**
     * Launcher icon files for the four previews, in the order icIcon1 to icIcon4.
     */
    private static final String[] PREVIEWS = {"phone.png", "contacts.png", "sms.png", "settings.png"};

    public ShapeEditLayoutBinding binding;
    public SeekBar[] bars;
    public TextView[] labels;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ShapeEditLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.rootView);
        binding.confirmShape.setOnClickListener(new ScreenClickListener(14, this));
        // Must stay in the order of KEYS.
        bars = new SeekBar[]{binding.paddingScale, binding.squircleRad, binding.squircleScale, binding.polygonSides,
                binding.polygonSoftness, binding.polygonRotation, binding.rndSqrRad1, binding.rndSqrRad2,
                binding.rndSqrRad3, binding.rndSqrRad4};
        labels = new TextView[]{binding.paddingScaleTxt, binding.squircleRadTxt, binding.squircleScaleTxt,
                binding.polygonSidesTxt, binding.polygonSoftnessTxt, binding.polygonRotationTxt, binding.rndSqrRad1Txt,
                binding.rndSqrRad2Txt, binding.rndSqrRad3Txt, binding.rndSqrRad4Txt};
        SharedPreferences prefs = Base_GMSInAppBilling.getPrefs();
        for (int i = 0; i < bars.length; i++) {
            // Progress is the stored value minus the offset, so a stored POLYGON_SIDES of 8 shows
            // as progress 3.
            bars[i].setProgress(prefs.getInt(KEYS[i], DEFAULTS[i]) - (i == SIDES ? 5 : 0));
            StringUtils.showValue(prefs, KEYS[i], DEFAULTS[i], labels[i]);
            // Added after the initial setProgress, so loading the stored values fires no callback.
            bars[i].setOnSeekBarChangeListener(this);
        }
        // getTabAt returns null for an index outside the tabs, such as a stored shape of 5; the
        // default tab then stays selected.
        TabLayout.Tab tab = binding.shapeTabs.getTabAt(prefs.getInt("CURRENT_SHAPE", 0));
        if (tab != null) {
            tab.select();
        }
        // Added after the select above, so restoring the stored tab does not fire the handler.
        binding.shapeTabs.addOnTabSelectedListener(new TabSelectedHandler(1, this));
        updateShapeVisibility();
        Base_GMSInAppBilling.setToolbarTitle(getSupportActionBar(), getString(R.string.change_shape), Color.parseColor("#ff313135"));
    }

    /** Shows the seek bars of the stored shape and draws the previews again. */
    public void updateShapeVisibility() {
        int shape = Base_GMSInAppBilling.getPrefs().getInt("CURRENT_SHAPE", 0);
        // 0 is squircle, 1 is polygon and 2 is rounded square; any other value hides all three
        // groups.
        binding.squircleLayout.setVisibility(shape == 0 ? View.VISIBLE : View.GONE);
        binding.polygonLayout.setVisibility(shape == 1 ? View.VISIBLE : View.GONE);
        binding.roundedSqrLayout.setVisibility(shape == 2 ? View.VISIBLE : View.GONE);
        loadIcons();
    }

    /** The theme's launcher icons in the shape; the bare shape where the theme has none. */
    public void loadIcons() {
        ImageView[] previews = {binding.icIcon1, binding.icIcon2, binding.icIcon3, binding.icIcon4};
        for (int i = 0; i < previews.length; i++) {
            Bitmap icon = ThemeFiles.getLauncherBitmap(this, PREVIEWS[i]);
            if (icon == null) {
                // Fallback when the theme has no such launcher icon: the pack's background colour
                // in the current shape, padded by the icon padding.
                icon = BitmapUtils.addPadding(IconUtils.createShapedIcon(IconUtils.getIconPackBackColor()), IconUtils.getIconsPadding());
            }
            previews[i].setImageBitmap(icon);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // With fromUser in the loop condition, programmatic changes do nothing; the loop finds the
        // index of the bar that moved.
        for (int i = 0; fromUser && i < bars.length; i++) {
            if (bars[i] == seekBar) {
                // Adds the offset back, so progress 3 on the sides bar stores 8.
                Base_GMSInAppBilling.getPrefsEditor().putInt(KEYS[i], progress + (i == SIDES ? 5 : 0)).apply();
                StringUtils.showValue(Base_GMSInAppBilling.getPrefs(), KEYS[i], DEFAULTS[i], labels[i]);
                // Redraws on every step of a drag, not only on release.
                loadIcons();
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
