/*
 * Gives the RGB and HSL colour pickers one shape. Each of the two constructors takes its own
 * layout's views and stores them in the same shared fields, so code holding a binding can drive
 * either picker through the same preview, hex field, three bars, three labels and select button.
 */
package app.ui.binding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

/**
 * The views of layouts color_picker_rgb_modal and color_picker_hsl_modal: each bar and its value
 * label is red or saturation, green or lightness, blue or hue.
 */
public final class PickerLayoutBinding {
    public final LinearLayout root;
    public final ImageView colorPreview;
    public final EditText hexColorEditText;
    public final SeekBar redOrSaturationBar, greenOrLightnessBar, blueOrHueBar;
    public final TextView redOrSaturationValue, greenOrLightnessValue, blueOrHueValue;
    public final MaterialButton selectButton;

    /**
     * RGB form: red fills the first bar/label pair, green the second and blue the third. Both
     * overloads take ten views, and Java tells them apart by the second argument's type: a SeekBar
     * here, an ImageView in the HSL form.
     */
    public PickerLayoutBinding(LinearLayout root, SeekBar blueSeekBar, TextView blueVal, ImageView colorPreview,
            SeekBar greenSeekBar, TextView greenVal, EditText hexColorEdittext, SeekBar redSeekBar, TextView redVal,
            MaterialButton selectButton) {
        this.root = root;
        this.colorPreview = colorPreview;
        this.hexColorEditText = hexColorEdittext;
        this.redOrSaturationBar = redSeekBar;
        this.redOrSaturationValue = redVal;
        this.greenOrLightnessBar = greenSeekBar;
        this.greenOrLightnessValue = greenVal;
        this.blueOrHueBar = blueSeekBar;
        this.blueOrHueValue = blueVal;
        this.selectButton = selectButton;
    }

    /**
     * HSL form: saturation fills the first pair, lightness the second and hue the third. A caller
     * reading blueOrHueBar therefore gets the hue bar, and must know which layout was bound.
     */
    public PickerLayoutBinding(LinearLayout root, ImageView colorPreview, EditText hexColorEdittext, SeekBar hueSeekBar,
            TextView hueVal, TextView lightVal, SeekBar lightnessSeekBar, TextView satVal, SeekBar saturationSeekBar,
            MaterialButton selectButton) {
        this.root = root;
        this.colorPreview = colorPreview;
        this.hexColorEditText = hexColorEdittext;
        this.redOrSaturationBar = saturationSeekBar;
        this.redOrSaturationValue = satVal;
        this.greenOrLightnessBar = lightnessSeekBar;
        this.greenOrLightnessValue = lightVal;
        this.blueOrHueBar = hueSeekBar;
        this.blueOrHueValue = hueVal;
        this.selectButton = selectButton;
    }
}
