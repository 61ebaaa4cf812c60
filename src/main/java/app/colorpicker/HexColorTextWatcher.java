/*
 * Keeps ColorPickerFragment in step with text typed into a hex field. After each edit it trims the
 * text and adds a leading '#' when absent, then parses the color only when exactly six hex digits
 * follow. Mode 0 stores the color as red, green and blue, mode 1 as hue, saturation and lightness,
 * and either mode then sets the bars, value labels and preview of its binding. Partial or
 * malformed text is ignored, so the fragment keeps its last valid color while the user types.
 */
package app.colorpicker;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

/**
 * target is the ColorPickerFragment whose hex field changed.
 */
public final class HexColorTextWatcher implements TextWatcher {
    // 0: RGB hex field, 1: HSL hex field
    public final int mode;
    /**
     * Declared as Object but cast to ColorPickerFragment on every edit in modes 0 and 1, so any
     * other type throws ClassCastException.
     */
    public final Object target;

    public HexColorTextWatcher(int mode, Object obj) {
        this.mode = mode;
        this.target = obj;
    }

    private final void onTextEditedA(Editable editable) {
    }

    private final void onTextChangedB(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onTextChangedC(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onTextChangedD(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onTextChangedE(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onTextChangedF(int i, int i2, int i3, CharSequence charSequence) {
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        switch (mode) {
            case 0:
                ColorPickerFragment colorPickerFragment = (ColorPickerFragment) target;
                String trim = editable.toString().trim();
                // A missing '#' is added, so "ff8000" and "#ff8000" are treated alike.
                if (!trim.startsWith("#")) {
                    trim = "#".concat(trim);
                }
                // Three-digit, eight-digit or incomplete codes fail this test and change nothing,
                // while "#ff8000" passes.
                if ((trim.startsWith("#") ? trim.substring(1) : trim).matches("[0-9A-Fa-f]{6}")) {
                    // A #RRGGBB string parses with alpha 255: "#ff8000" gives red 255, green 128
                    // and blue 0.
                    int parseColor = Color.parseColor(trim);
                    colorPickerFragment.red = Color.red(parseColor);
                    colorPickerFragment.green = Color.green(parseColor);
                    colorPickerFragment.blue = Color.blue(parseColor);
                    // setProgress from code reaches ColorSeekBarListener with fromUser false, so
                    // the sliders do not write the hex text back and no loop starts.
                    colorPickerFragment.rgbBinding.redOrSaturationBar.setProgress(colorPickerFragment.red);
                    colorPickerFragment.rgbBinding.greenOrLightnessBar.setProgress(colorPickerFragment.green);
                    colorPickerFragment.rgbBinding.blueOrHueBar.setProgress(colorPickerFragment.blue);
                    colorPickerFragment.rgbBinding.redOrSaturationValue.setText(String.valueOf(colorPickerFragment.red));
                    colorPickerFragment.rgbBinding.greenOrLightnessValue.setText(String.valueOf(colorPickerFragment.green));
                    colorPickerFragment.rgbBinding.blueOrHueValue.setText(String.valueOf(colorPickerFragment.blue));
                    colorPickerFragment.updateRgbPreview();
                    return;
                }
                return;
            case 1:
                ColorPickerFragment colorPickerFragment2 = (ColorPickerFragment) target;
                String trim2 = editable.toString().trim();
                if (!trim2.startsWith("#")) {
                    trim2 = "#".concat(trim2);
                }
                if ((trim2.startsWith("#") ? trim2.substring(1) : trim2).matches("[0-9A-Fa-f]{6}")) {
                    int parseColor2 = Color.parseColor(trim2);
                    float[] fArr = new float[3];
                    // The color becomes hue in degrees plus fractions: "#ff0000" gives 0, 1 and
                    // 0.5, shown as 0, 100 and 50.
                    androidx.core.graphics.ColorUtils.colorToHSL(parseColor2, fArr);
                    colorPickerFragment2.hue = fArr[0];
                    colorPickerFragment2.saturation = fArr[1];
                    colorPickerFragment2.lightness = fArr[2];
                    // Hue is truncated and the fractions rounded to percent, the same way setMode
                    // does when it builds the HSL picker.
                    colorPickerFragment2.hslBinding.blueOrHueBar.setProgress((int) colorPickerFragment2.hue);
                    colorPickerFragment2.hslBinding.redOrSaturationBar.setProgress(Math.round(colorPickerFragment2.saturation * 100.0f));
                    colorPickerFragment2.hslBinding.greenOrLightnessBar.setProgress(Math.round(colorPickerFragment2.lightness * 100.0f));
                    colorPickerFragment2.hslBinding.blueOrHueValue.setText(String.valueOf((int) colorPickerFragment2.hue));
                    colorPickerFragment2.hslBinding.redOrSaturationValue.setText(String.valueOf(Math.round(colorPickerFragment2.saturation * 100.0f)));
                    colorPickerFragment2.hslBinding.greenOrLightnessValue.setText(String.valueOf(Math.round(colorPickerFragment2.lightness * 100.0f)));
                    colorPickerFragment2.updateHslPreview();
                    return;
                }
                return;
            // Any mode other than 0 or 1 ignores the edit.
            default:
                return;
        }
    }

    /**
     * Nothing happens before or during a change; all the work waits for afterTextChanged.
     */
    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        switch (mode) {
            case 0:
                return;
            case 1:
                return;
            default:
                return;
        }
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (mode) {
            case 0:
                return;
            case 1:
                return;
            default:
                return;
        }
    }
}
