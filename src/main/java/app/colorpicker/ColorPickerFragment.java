/*
 * Shows a bottom-sheet color picker with two interchangeable modes, RGB and HSL, under a tab
 * layout. onCreateDialog builds the tab layout and starts in RGB. setMode stores the current color
 * in lastColor, then either calls showRgbPicker or inflates the HSL layout, and each path swaps
 * its freshly inflated view into the shared container. The red, green, blue and hue, saturation,
 * lightness fields hold the working color; ColorSeekBarListener, HexColorTextWatcher and
 * ColorPickerClickListener read and write them. getRgbColor and getHslColor turn them into an int
 * for the preview and the listener.
 */
package app.colorpicker;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.internal.ads.ba1;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.iconpack.HexColorFilter;
import icons.TabSelectedHandler;
import app.ui.binding.PickerLayoutBinding;
import colors.ColorUtils;

import h7.hamzio.emuithemeotg.R;

public class ColorPickerFragment extends BottomSheetDialogFragment {
    /**
     * 1 means RGB and 2 means HSL, as setMode tests them; starting at 1 matches onCreateDialog
     * showing the RGB picker first.
     */
    public int mode = 1;
    /**
     * Gets the chosen color from ColorPickerClickListener; while it is null, pressing select
     * neither reports a color nor closes the sheet.
     */
    public ColorSelectionListener listener;
    /**
     * Created once in onCreateDialog, and both pickers are placed into its container, so
     * showRgbPicker and setMode can only run after it exists.
     */
    public ba1 modeBinding;
    /**
     * Replaced on every showRgbPicker call and null before the first one; the RGB listeners
     * dereference it without a check.
     */
    public PickerLayoutBinding rgbBinding;
    /**
     * Replaced each time setMode builds the HSL picker, and null until the first switch to HSL.
     */
    public PickerLayoutBinding hslBinding;
    /**
     * Color carried across mode switches; it is 0 on a new fragment, so the first RGB picker opens
     * with every channel at 0.
     */
    public int lastColor;
    /**
     * Hue in degrees up to 360, saturation and lightness as fractions from 0 to 1, the ranges
     * HSLToColor expects.
     */
    public float hue, saturation, lightness;
    /**
     * Each channel runs from 0 to 255.
     */
    public int red, green, blue;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = new BottomSheetDialog(requireContext());

        //Inflate layout view
        View view = getLayoutInflater().inflate(R.layout.color_picker_combined_modal, null, false);

        // id holds the view looked up last, so a missing one is reported by name
        int id = R.id.mode_toogle_tab;
        // Each required child is looked up in turn, and the first one missing falls through to the
        // exception at the end.
        TabLayout tabLayout = (TabLayout) ColorUtils.findChildViewById(view, R.id.mode_toogle_tab);
        if (tabLayout != null) {
            id = R.id.picker_container;
            FrameLayout pickerContainer = (FrameLayout) ColorUtils.findChildViewById(view, R.id.picker_container);

            if (pickerContainer != null) {
                modeBinding = new ba1((LinearLayout) view, tabLayout,  pickerContainer);

                // Tab changes are handed to a TabSelectedHandler that holds this fragment.
                tabLayout.addOnTabSelectedListener(new TabSelectedHandler(2, ColorPickerFragment.this));
                // Runs only after modeBinding exists, because the RGB picker is added into its
                // container.
                showRgbPicker(lastColor);
                dialog.setContentView(view);

                return dialog;
            }
        }
        // getResourceName returns the view's full resource name, so the message says which view
        // the layout lacks.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Alpha is always 255: red 255, green 128 and blue 0 give 0xFFFF8000.
     */
    public final int getRgbColor(){
        return Color.rgb(red, green, blue);
    }

    public final void updateRgbPreview(){
        int color = getRgbColor();
        rgbBinding.colorPreview.setBackgroundColor(color);
        // The hex text turns white for a color ColorUtils.isDarkColor calls dark and black for any
        // other.
        rgbBinding.hexColorEditText.setTextColor(ColorUtils.isDarkColor(color) ? Color.WHITE : Color.BLACK);
    }

    public final void showRgbPicker(int color){
        // A new layout is inflated on each call, so every return to RGB gets fresh views and
        // listeners, and the previous rgbBinding is dropped.
        View view = getLayoutInflater().inflate(R.layout.color_picker_rgb_modal, null, false);

        // id holds the view looked up last, so a missing one is reported by name
        int id = R.id.blue_seek_bar;
        SeekBar blueSeekBar = (SeekBar) ColorUtils.findChildViewById(view, R.id.blue_seek_bar);
        if (blueSeekBar != null) {
            id = R.id.blue_val;
            TextView blueVal = (TextView) ColorUtils.findChildViewById(view, R.id.blue_val);
            if (blueVal != null) {
                id = R.id.color_preview;
                ImageView colorPreview = (ImageView) ColorUtils.findChildViewById(view, R.id.color_preview);
                if (colorPreview != null) {
                    id = R.id.green_seek_bar;
                    SeekBar greenSeekBar = (SeekBar) ColorUtils.findChildViewById(view, R.id.green_seek_bar);
                    if (greenSeekBar != null) {
                        id = R.id.green_val;
                        TextView greenVal = (TextView) ColorUtils.findChildViewById(view, R.id.green_val);
                        if (greenVal != null) {
                            id = R.id.hex_color_edittext;
                            EditText hexColorEdittext = (EditText) ColorUtils.findChildViewById(view, R.id.hex_color_edittext);
                            if (hexColorEdittext != null) {
                                id = R.id.linearLayout;
                                ConstraintLayout rgbLinearLayout = (ConstraintLayout) ColorUtils.findChildViewById(view, R.id.linearLayout);
                                if (rgbLinearLayout != null) {
                                    id = R.id.red_seek_bar;
                                    SeekBar redSeekBar = (SeekBar) ColorUtils.findChildViewById(view, R.id.red_seek_bar);
                                    if (redSeekBar != null) {
                                        id = R.id.red_val;
                                        TextView redVal = (TextView) ColorUtils.findChildViewById(view, R.id.red_val);
                                        if (redVal != null) {
                                            id = R.id.select_button;
                                            MaterialButton selectButtonRgb = (MaterialButton) ColorUtils.findChildViewById(view, R.id.select_button);
                                            if (selectButtonRgb != null) {
                                                // The binding's field names pair the RGB and HSL
                                                // roles so one type serves both pickers; here red
                                                // uses the redOrSaturation fields, green the
                                                // greenOrLightness fields and blue the blueOrHue
                                                // fields.
                                                rgbBinding = new PickerLayoutBinding((LinearLayout) view, blueSeekBar, blueVal, colorPreview, greenSeekBar, greenVal, hexColorEdittext, redSeekBar, redVal, selectButtonRgb);


                                                // The incoming color is split into channels and its
                                                // alpha is dropped, so getRgbColor later returns it
                                                // opaque: 0x80FF8000 gives 255, 128 and 0.
                                                red = Color.red(color);
                                                green = Color.green(color);
                                                blue = Color.blue(color);

                                                rgbBinding.redOrSaturationBar.setProgress(red);
                                                rgbBinding.greenOrLightnessBar.setProgress(green);
                                                rgbBinding.blueOrHueBar.setProgress(blue);

                                                rgbBinding.redOrSaturationValue.setText(String.valueOf(red));
                                                rgbBinding.greenOrLightnessValue.setText(String.valueOf(green));
                                                rgbBinding.blueOrHueValue.setText(String.valueOf(blue));

                                                // Preview and hex text color are drawn from the
                                                // channels just stored.
                                                updateRgbPreview();

                                                rgbBinding.redOrSaturationBar.setMax(255);
                                                rgbBinding.greenOrLightnessBar.setMax(255);
                                                rgbBinding.blueOrHueBar.setMax(255);
                                                // Modes 0, 1 and 2 write red, green and blue,
                                                // matching the bar each listener is attached to.
                                                rgbBinding.redOrSaturationBar.setOnSeekBarChangeListener(new ColorSeekBarListener(this, 0));
                                                rgbBinding.greenOrLightnessBar.setOnSeekBarChangeListener(new ColorSeekBarListener(this, 1));
                                                rgbBinding.blueOrHueBar.setOnSeekBarChangeListener(new ColorSeekBarListener(this, 2));

                                                rgbBinding.hexColorEditText.setFilters(new InputFilter[]{new HexColorFilter()});
                                                // Mode 0 makes the watcher parse typed hex into red,
                                                // green and blue and update this binding.
                                                rgbBinding.hexColorEditText.addTextChangedListener(new HexColorTextWatcher(0, this));

                                                // Mode 0 makes the select button report getRgbColor.
                                                rgbBinding.selectButton.setOnClickListener(new ColorPickerClickListener(this, 0));

                                                // This setText runs the watcher registered above,
                                                // which parses the hex back into the channels and
                                                // sets the bars, labels and preview again, now that
                                                // every bar's maximum is 255.
                                                rgbBinding.hexColorEditText.setText(ColorUtils.colorToHex(getRgbColor()));

                                                ((FrameLayout) modeBinding.m).removeAllViews();
                                                ((FrameLayout) modeBinding.m).addView(rgbBinding.root);

                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public final int getHslColor(){
        // Hue 0, saturation 1 and lightness 0.5 give opaque red, 0xFFFF0000.
        float[] hsl = new float[]{hue, saturation, lightness};
        return androidx.core.graphics.ColorUtils.HSLToColor(hsl);
    }

    public final void updateHslPreview(){
        int color = getHslColor();
        hslBinding.colorPreview.setBackgroundColor(color);
        // Uses the same dark-or-light text rule as the RGB preview.
        hslBinding.hexColorEditText.setTextColor(ColorUtils.isDarkColor(color) ? Color.WHITE : Color.BLACK);
    }
    /**
     * Switches the fragment to the given mode. It first stores the on-screen color of the current
     * mode in lastColor, but only if that mode's binding was built, so the other picker opens on
     * the same color. Any mode other than 1 builds the HSL picker.
     */
    public static void setMode(ColorPickerFragment colorPickerFragment, int mode) {
        final int MODE_RGB = 1;

        //Remember color before mode switch
        if (colorPickerFragment.mode == MODE_RGB && colorPickerFragment.rgbBinding != null) {
            colorPickerFragment.lastColor = colorPickerFragment.getRgbColor();
        } else if (colorPickerFragment.mode == 2 && colorPickerFragment.hslBinding != null) {
            colorPickerFragment.lastColor = colorPickerFragment.getHslColor();
        }

        // mode is updated before building, so the next switch reads lastColor from the picker now
        // being shown.
        colorPickerFragment.mode = mode;
        if (mode == MODE_RGB) {
            // RGB reuses showRgbPicker, which rebuilds rgbBinding from lastColor.
            colorPickerFragment.showRgbPicker(colorPickerFragment.lastColor); //Use the last color as initial value for RGB
            return;
        }

        int color = colorPickerFragment.lastColor;

        // The HSL layout is inflated fresh on each switch, so hslBinding and its listeners are new
        // every time.
        View view = colorPickerFragment.getLayoutInflater().inflate(R.layout.color_picker_hsl_modal, null, false);
        // id holds the view looked up last, so a missing one is reported by name
        int id = R.id.color_preview;
        ImageView colorPreview = (ImageView) ColorUtils.findChildViewById(view, R.id.color_preview);
        if (colorPreview != null) {
            id = R.id.hex_color_edittext;
            EditText hexColorEdittext = (EditText) ColorUtils.findChildViewById(view, R.id.hex_color_edittext);
            if (hexColorEdittext != null) {
                id = R.id.hue_seek_bar;
                SeekBar hueSeekBar = (SeekBar) ColorUtils.findChildViewById(view, R.id.hue_seek_bar);
                if (hueSeekBar != null) {
                    id = R.id.hue_val;
                    TextView hueVal = (TextView) ColorUtils.findChildViewById(view, R.id.hue_val);
                    if (hueVal != null) {
                        id = R.id.light_val;
                        TextView lightVal = (TextView) ColorUtils.findChildViewById(view, R.id.light_val);
                        if (lightVal != null) {
                            id = R.id.lightnessSeekBar;
                            SeekBar lightnessSeekBar = (SeekBar) ColorUtils.findChildViewById(view, R.id.lightnessSeekBar);
                            if (lightnessSeekBar != null) {
                                id = R.id.linearLayout;
                                ConstraintLayout hslLinearLayout = (ConstraintLayout) ColorUtils.findChildViewById(view, R.id.linearLayout);
                                if (hslLinearLayout != null) {
                                    id = R.id.sat_val;
                                    TextView satVal = (TextView) ColorUtils.findChildViewById(view, R.id.sat_val);
                                    if (satVal != null) {
                                        id = R.id.saturation_seek_bar;
                                        SeekBar saturationSeekBar = (SeekBar) ColorUtils.findChildViewById(view, R.id.saturation_seek_bar);
                                        if (saturationSeekBar != null) {
                                            id = R.id.select_button;
                                            MaterialButton selectButtonHsl = (MaterialButton) ColorUtils.findChildViewById(view, R.id.select_button);
                                            if (selectButtonHsl != null) {
                                                // Here blueOrHue holds the hue bar and label,
                                                // redOrSaturation the saturation ones and
                                                // greenOrLightness the lightness ones, as the calls
                                                // below use them.
                                                colorPickerFragment.hslBinding = new PickerLayoutBinding((LinearLayout) view, colorPreview, hexColorEdittext, hueSeekBar, hueVal, lightVal, lightnessSeekBar, satVal, saturationSeekBar, selectButtonHsl);


                                                float[] hsl = new float[3];
                                                // colorToHSL fills hue in degrees and saturation and
                                                // lightness as fractions; opaque red gives 0, 1 and
                                                // 0.5.
                                                androidx.core.graphics.ColorUtils.colorToHSL(color, hsl);
                                                colorPickerFragment.hue = hsl[0];
                                                colorPickerFragment.saturation = hsl[1];
                                                colorPickerFragment.lightness = hsl[2];

                                                // Hue is truncated, while the fractions are scaled
                                                // to percent and rounded: hue 210.7, saturation
                                                // 0.456 and lightness 0.5 become 210, 46 and 50.
                                                int hueValue = (int) colorPickerFragment.hue;
                                                int satValue = Math.round(colorPickerFragment.saturation * 100);
                                                int lightValue = Math.round(colorPickerFragment.lightness * 100);

                                                colorPickerFragment.hslBinding.blueOrHueBar.setProgress(hueValue);
                                                colorPickerFragment.hslBinding.redOrSaturationBar.setProgress(satValue);
                                                colorPickerFragment.hslBinding.greenOrLightnessBar.setProgress(lightValue);

                                                colorPickerFragment.hslBinding.blueOrHueValue.setText(String.valueOf(hueValue));
                                                colorPickerFragment.hslBinding.redOrSaturationValue.setText(String.valueOf(satValue));
                                                colorPickerFragment.hslBinding.greenOrLightnessValue.setText(String.valueOf(lightValue));

                                                colorPickerFragment.updateHslPreview();

                                                // Hue runs to 360 and the two percentages to 100,
                                                // which is why ColorSeekBarListener modes 4 and 5
                                                // divide progress by 100.
                                                colorPickerFragment.hslBinding.blueOrHueBar.setMax(360);
                                                colorPickerFragment.hslBinding.redOrSaturationBar.setMax(100);
                                                colorPickerFragment.hslBinding.greenOrLightnessBar.setMax(100);

                                                // Modes 3, 4 and 5 write hue, saturation and
                                                // lightness.
                                                colorPickerFragment.hslBinding.blueOrHueBar.setOnSeekBarChangeListener(new ColorSeekBarListener(colorPickerFragment, 3));
                                                colorPickerFragment.hslBinding.redOrSaturationBar.setOnSeekBarChangeListener(new ColorSeekBarListener(colorPickerFragment, 4));
                                                colorPickerFragment.hslBinding.greenOrLightnessBar.setOnSeekBarChangeListener(new ColorSeekBarListener(colorPickerFragment, 5));

                                                colorPickerFragment.hslBinding.hexColorEditText.setFilters(new InputFilter[]{new HexColorFilter()});
                                                // Mode 1 makes the watcher convert parsed hex to
                                                // hue, saturation and lightness for this binding.
                                                colorPickerFragment.hslBinding.hexColorEditText.addTextChangedListener(new HexColorTextWatcher(1, colorPickerFragment));

                                                // Mode 1 makes the select button report getHslColor.
                                                colorPickerFragment.hslBinding.selectButton.setOnClickListener(new ColorPickerClickListener(colorPickerFragment, 1));

                                                // Runs the watcher above, which re-derives hue,
                                                // saturation and lightness from the hex text and
                                                // sets the bars, labels and preview once the ranges
                                                // are in place.
                                                colorPickerFragment.hslBinding.hexColorEditText.setText(ColorUtils.colorToHex(colorPickerFragment.getHslColor()));

                                                ((FrameLayout) colorPickerFragment.modeBinding.m).removeAllViews();
                                                ((FrameLayout) colorPickerFragment.modeBinding.m).addView(colorPickerFragment.hslBinding.root);

                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


}
