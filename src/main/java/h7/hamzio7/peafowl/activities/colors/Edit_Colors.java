/*
 * Shows a screen for editing theme colors, where each tagged view previews and edits one color
 * stored in the secondary preferences under the view's tag. onCreate inflates the binding, wires
 * the custom background picker and the banner ad, then styles the whole view tree through
 * applyColors and loads the preview icons. applyColors walks the tree recursively and picks text,
 * background and tint colors by widget type, choosing white or black text by how dark the stored
 * color is. onResume runs applyColors again, so colors changed while the screen was away show on
 * return. Picker results with request code 101 are passed to a worker thread.
 */
package h7.hamzio7.peafowl.activities.colors;

import app.core.ImagePickerSource;

import app.settings.SettingsSeekBarListener;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import listeners.ColorClickListener;
import listeners.SwitchCheckListener;
import listeners.TextColorClickListener;

import com.google.android.gms.ads.AdView;
import com.google.android.material.card.MaterialCardView;

import colors.ColorUtils;

import h7.hamzio.emuithemeotg.R;
import h7.hamzio7.base.ads.AdsActivity;
import h7.hamzio7.base.gms.Base_GMSInAppBilling;
import h7.hamzio7.peafowl.activities.CreateThemeActivity;

import java.util.ArrayList;

import app.theme.ThemeInstaller;

import app.ui.binding.EditColorsBinding;

import app.ui.iconactions.ActivityResultDispatcher;

import app.theme3.ThemeUtils;
import app.theme3.ThemeFiles;

public class Edit_Colors extends AdsActivity {

    public static final int DEFAULT_FLAG = 0;
    /**
     * Set first in onCreate; applyColors and the icon setters all read it, so they can run only
     * after onCreate has inflated it.
     */
    public EditColorsBinding binding;
    /**
     * Points at custom_bg.png inside the custom background directory.
     */
    public ImagePickerSource customBackground;

    /**
     * Depth-first walk: a child ViewGroup is styled recursively before the child itself is checked
     * by type, and one view can match several type checks.
     */
    public final void applyColors(ViewGroup viewGroup) {
        Base_GMSInAppBilling.setToolbarTitle(getSupportActionBar(), getString(R.string.colors), CreateThemeActivity.getActionBarColor());  // toolBar colors

        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View view = viewGroup.getChildAt(i);
            if (view instanceof ViewGroup) {
                applyColors((ViewGroup) view);
            }
            // Switch is a subclass of TextView, so it is excluded here and gets its own branch
            // below.
            if (view instanceof TextView && !(view instanceof Switch))
                if (view.getTag() != null) {
                    // The tag text is the preference key, and mid gray is the fallback; a stored
                    // string that Color.parseColor cannot read throws IllegalArgumentException.
                    int color = Color.parseColor(
                                Base_GMSInAppBilling.getSecondaryPrefs().getString(view.getTag().toString(), "#ff808185"));
                    view.setBackgroundColor(color);
                    // Dark colors get white text and light ones black, so the label stays readable
                    // on its own swatch.
                    if (ColorUtils.isDarkColor(color)) {
                        ((TextView) view).setTextColor(Color.WHITE);
                    } else {
                        ((TextView) view).setTextColor(Color.BLACK);
                    }
                    // The listener gets the color and view as they are now, so the editor starts
                    // from the stored value.
                    view.setOnClickListener(new TextColorClickListener(color, 0, this, (TextView) view));
                } else {
                    // Untagged labels sit on the page background, so their contrast follows
                    // H7_BACKGROUND, the same key used for the root background at the end.
                    if (ColorUtils.isDarkColor
                            (Color.parseColor(Base_GMSInAppBilling.getSecondaryPrefs().getString("H7_BACKGROUND","#ff202125")))) {
                        ((TextView) view).setTextColor(Color.WHITE);
                    }else {
                        ((TextView) view).setTextColor(Color.BLACK);
                    }
                }
            // The stroke is always accent_50, while the fill is read from preferences only for
            // tagged cards.
            if (view instanceof MaterialCardView) {
                ((MaterialCardView) view).setStrokeColor(
                        getColor(R.color.accent_50));
                if (view.getTag() != null) {
                    ((MaterialCardView) view).setCardBackgroundColor(
                                Color.parseColor(Base_GMSInAppBilling.getSecondaryPrefs().getString(view.getTag().toString(), "#ff202125")));
                }
            } if (view instanceof Switch) {
                // Every Switch in the tree must carry a tag, because its tag is read without a
                // null check.
                view.setBackgroundColor(Color.TRANSPARENT);
                int color = Color.parseColor(Base_GMSInAppBilling.getSecondaryPrefs().getString(view.getTag().toString(), "#ff808185"));
                ((Switch) view).setOnCheckedChangeListener(new SwitchCheckListener(this, color));
                // The tint matches the checked state only at the moment colors are applied; later
                // toggles are handled by SwitchCheckListener, which gets the same color.
                if (((Switch) view).isChecked()) {
                    ((Switch) view).setTrackTintList(ColorStateList.valueOf(color));
                } else {
                    ((Switch) view).setTrackTintList(ColorStateList.valueOf(getColor(R.color.accent_50)));
                }
                // Clearing the click listener leaves tapping to toggle the switch only.
                view.setOnClickListener(null);
            } if (view instanceof SeekBar) {
                ((SeekBar) view).setProgressTintList(ColorStateList.valueOf(CreateThemeActivity.getAccentColor()));
                ((SeekBar) view).setThumbTintList(ColorStateList.valueOf(CreateThemeActivity.getAccentColor()));
                ((SeekBar) view).setProgressBackgroundTintList(ColorStateList.valueOf(
                        (ColorUtils.isDarkColorHex
                                (Base_GMSInAppBilling.getSecondaryPrefs().getString(
                                        "H7_COLOR_QSBG", "#ff202125")
                                )
                        ) ? Color.LTGRAY : Color.DKGRAY));
            }

        // The SystemUI and transparency headers follow the quick-settings background key, and the
        // dialer header follows the dial pad key.
        binding.txtSectionSystemui.setTextColor(ColorUtils.isDarkColorHex
                (Base_GMSInAppBilling.getSecondaryPrefs().getString("H7_COLOR_QSBG", "#ff202125")) ?
                Color.WHITE : Color.BLACK);

        binding.txtSectionDialer.setTextColor(ColorUtils.isDarkColorHex
                (Base_GMSInAppBilling.getSecondaryPrefs().getString("H7_COLOR_DIALER_PAD", "#ff202125")) ?
                Color.WHITE : Color.BLACK);

        binding.txtSectionTransparency.setTextColor(ColorUtils.isDarkColorHex
                (Base_GMSInAppBilling.getSecondaryPrefs().getString("H7_COLOR_QSBG", "#ff202125")) ?
                Color.WHITE : Color.BLACK);

        binding.root.setBackgroundColor(Color.parseColor(
                Base_GMSInAppBilling.getSecondaryPrefs().getString("H7_BACKGROUND", "#ff202125")));
        }

        // the colour picker shortcuts below are disabled
        boolean unlocked = ThemeInstaller.unlocked;
        if (1 == 0) {
            ArrayList<TextView> clickableViews = new ArrayList<>();

            clickableViews.add(binding.clrSettingsTiles);
            clickableViews.add(binding.clrSettingsIcons);
            clickableViews.add(binding.clrSystemuiIcons);
            clickableViews.add(binding.clrQsbg);
            clickableViews.add(binding.clrDialpad);

            for (TextView clickableView : clickableViews) {
                clickableView.setOnClickListener(new ColorClickListener(this, 1));
            }
        }
    }

    /**
     * Loads three settings-page preview icons from the theme's settings base path.
     */
    public final void setSettingsIcons() {
        binding.icOp1.setImageBitmap(ThemeUtils.loadOptimizedIcon(ThemeFiles.getSettingsBasePath(this), "ic_settings_network.png"));
        binding.icOp2.setImageBitmap(ThemeUtils.loadOptimizedIcon(ThemeFiles.getSettingsBasePath(this), "ic_settings_battery.png"));
        binding.icOp3.setImageBitmap(ThemeUtils.loadOptimizedIcon(ThemeFiles.getSettingsBasePath(this), "ic_settings_privacy.png"));
    }

    /**
     * Dialer preview icons are loaded through the context, not a base path.
     */
    public final void setDialerIcons() {
        binding.icPh1.setImageBitmap(ThemeUtils.loadPhoneIcon(this, "dial_num_1_blk.png"));
        binding.icPh2.setImageBitmap(ThemeUtils.loadPhoneIcon(this, "dial_num_2_blk.png"));
        binding.icPh3.setImageBitmap(ThemeUtils.loadPhoneIcon(this, "dial_num_3_blk.png"));
        binding.icPh4.setImageBitmap(ThemeUtils.loadPhoneIcon(this, "dial_num_4_blk.png"));
    }

    /**
     * Fills only the first and third quick-settings slots; onCreate fills the second and fourth
     * with loadColoredIcon.
     */
    public final void setSystemUiIcons() {
        binding.icQs1.setImageBitmap(ThemeUtils.loadSystemUiIcon(ThemeFiles.getSettingsBasePath(this), "ic_settings_network.png"));
        binding.icQs3.setImageBitmap(ThemeUtils.loadSystemUiIcon(ThemeFiles.getSettingsBasePath(this), "ic_settings_location.png"));
    }

    @Override public final void onResume() {
        super.onResume();

        // onCreate has already applied colors, so on first launch this runs a second time; it also
        // picks up the transparent-AB switch state set at the end of onCreate.
        applyColors(binding.root);
    }

    @Override public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results for request 101 are handled; anything else goes no further than
        // the superclass.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            // The dispatcher runs on a new thread, off the main thread.
            new Thread(
                    new ActivityResultDispatcher(this, requestCode, resultCode, data, 1
                    )).start();
        }
    }

    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();

        binding = EditColorsBinding.inflate(getLayoutInflater());

        // The file path and the value 12 are handed to the picker source, which is created before
        // any click can reach it.
        customBackground = new ImagePickerSource
                (ThemeFiles.getCustomBackgroundDirectory(this) + "custom_bg.png", 12);

        // The option stays visible unless the launching intent sets hide_bg to true.
        if (intent.getBooleanExtra("hide_bg", false))
            binding.customBg.setVisibility(View.GONE);

        // Tapping the custom background option goes to ColorClickListener with mode 0.
        binding.customBg.setOnClickListener(new ColorClickListener(this, 0));

        setContentView(binding.root);

        loadBannerWithConsent((AdView) ((ThemeInstaller) binding.ads).payload);

        // Runs after setContentView so the first pass styles the attached tree.
        applyColors(binding.root);

        binding.icQs2.setImageBitmap(
                ThemeUtils.loadColoredIcon(ThemeFiles.getSettingsBasePath(this), "ic_hw_bluetooth_settings.png"));
        binding.icQs4.setImageBitmap(
                ThemeUtils.loadColoredIcon(ThemeFiles.getSettingsBasePath(this), "ic_settings_wifi.png"));

        setSystemUiIcons();

        binding.icSet1.setImageBitmap(ThemeUtils.loadSettingsIcon(this, "ic_settings_wifi.png"));
        binding.icSet2.setImageBitmap(ThemeUtils.loadSettingsIcon(this, "ic_settings_network.png"));

        setDialerIcons();

        setSettingsIcons();

        // Restored after applyColors in this method, so the track tint set here is refreshed by
        // the applyColors call in onResume.
        binding.transparentAb.setChecked(
                Base_GMSInAppBilling.getSecondaryPrefs().getBoolean("TRANSPARENT_AB", false));
        // Seek bar changes are handled by SettingsSeekBarListener with mode 2.
        binding.seekbarTransparency.setOnSeekBarChangeListener(new SettingsSeekBarListener(2, this));
    }
}
