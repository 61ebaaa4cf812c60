/*
 * Reacts to the six color sliders of ColorPickerFragment, one instance per slider, with mode
 * choosing the channel. On a user drag it stores the new value in the fragment, refreshes the
 * preview, rewrites the hex field and sets the value label. When a drag ends it rewrites the hex
 * field again from the current color. Writing the hex text runs HexColorTextWatcher, which sets
 * the sliders back from code; those calls arrive here with fromUser false and are ignored, so the
 * two never loop.
 */
package app.colorpicker;

import android.widget.SeekBar;

import colors.ColorUtils;

public final class ColorSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    // 0-2: red, green, blue bars; 3-5: hue, saturation, lightness bars
    public final int mode;
    /**
     * The binding for this listener's mode must already exist: modes 0 to 2 use rgbBinding and
     * modes 3 to 5 use hslBinding.
     */
    public final ColorPickerFragment fragment;

    public ColorSeekBarListener(ColorPickerFragment colorPickerFragment, int mode) {
        this.mode = mode;
        this.fragment = colorPickerFragment;
    }

    private final void onHueBarA(SeekBar seekBar) {
    }

    private final void onHueBarB(SeekBar seekBar) {
    }

    private final void onHueBarC(SeekBar seekBar) {
    }

    private final void onHueBarD(SeekBar seekBar) {
    }

    private final void onHueBarE(SeekBar seekBar) {
    }

    private final void onHueBarF(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (mode) {
            case 0:
                // Only user drags are handled; progress set from code, such as by
                // HexColorTextWatcher, changes nothing here.
                if (fromUser) {
                    ColorPickerFragment colorPickerFragment = this.fragment;
                    colorPickerFragment.red = progress;
                    colorPickerFragment.updateRgbPreview();
                    // This setText runs the RGB watcher, which parses the hex back into the same
                    // channels and sets the bars again.
                    colorPickerFragment.rgbBinding.hexColorEditText.setText(ColorUtils.colorToHex(colorPickerFragment.getRgbColor()));
                    // Set last, so the label shows the dragged value.
                    colorPickerFragment.rgbBinding.redOrSaturationValue.setText(String.valueOf(progress));
                    return;
                }
                return;
            case 1:
                if (fromUser) {
                    ColorPickerFragment colorPickerFragment2 = this.fragment;
                    colorPickerFragment2.green = progress;
                    colorPickerFragment2.updateRgbPreview();
                    colorPickerFragment2.rgbBinding.hexColorEditText.setText(ColorUtils.colorToHex(colorPickerFragment2.getRgbColor()));
                    colorPickerFragment2.rgbBinding.greenOrLightnessValue.setText(String.valueOf(progress));
                    return;
                }
                return;
            case 2:
                if (fromUser) {
                    ColorPickerFragment colorPickerFragment3 = this.fragment;
                    colorPickerFragment3.blue = progress;
                    colorPickerFragment3.updateRgbPreview();
                    colorPickerFragment3.rgbBinding.hexColorEditText.setText(ColorUtils.colorToHex(colorPickerFragment3.getRgbColor()));
                    colorPickerFragment3.rgbBinding.blueOrHueValue.setText(String.valueOf(progress));
                    return;
                }
                return;
            case 3:
                if (fromUser) {
                    ColorPickerFragment colorPickerFragment4 = this.fragment;
                    // Progress is already in degrees, up to 360, so it is stored unchanged.
                    colorPickerFragment4.hue = progress;
                    colorPickerFragment4.updateHslPreview();
                    // The HSL watcher re-derives hue, saturation and lightness from this hex text.
                    // The stored values can shift slightly to what six hex digits can hold, and
                    // the bars follow.
                    colorPickerFragment4.hslBinding.hexColorEditText.setText(ColorUtils.colorToHex(colorPickerFragment4.getHslColor()));
                    // Set after the watcher has run, so the label shows the dragged number rather
                    // than the re-derived one.
                    colorPickerFragment4.hslBinding.blueOrHueValue.setText(String.valueOf(progress));
                    return;
                }
                return;
            case 4:
                if (fromUser) {
                    ColorPickerFragment colorPickerFragment5 = this.fragment;
                    // Percent becomes a fraction: progress 75 stores 0.75.
                    colorPickerFragment5.saturation = progress / 100.0f;
                    colorPickerFragment5.updateHslPreview();
                    colorPickerFragment5.hslBinding.hexColorEditText.setText(ColorUtils.colorToHex(colorPickerFragment5.getHslColor()));
                    colorPickerFragment5.hslBinding.redOrSaturationValue.setText(String.valueOf(progress));
                    return;
                }
                return;
            default:
                if (fromUser) {
                    ColorPickerFragment colorPickerFragment6 = this.fragment;
                    // Uses the same scale as saturation: progress 50 stores 0.5.
                    colorPickerFragment6.lightness = progress / 100.0f;
                    colorPickerFragment6.updateHslPreview();
                    colorPickerFragment6.hslBinding.hexColorEditText.setText(ColorUtils.colorToHex(colorPickerFragment6.getHslColor()));
                    colorPickerFragment6.hslBinding.greenOrLightnessValue.setText(String.valueOf(progress));
                    return;
                }
                return;
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // No mode does anything when a drag starts.
        switch (mode) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                return;
            case 3:
                return;
            case 4:
                return;
            default:
                return;
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // There is no fromUser test here, so every finished drag rewrites the hex field and runs
        // the watcher once more.
        switch (mode) {
            case 0:
                ColorPickerFragment colorPickerFragment = this.fragment;
                colorPickerFragment.rgbBinding.hexColorEditText.setText(ColorUtils.colorToHex(colorPickerFragment.getRgbColor()));
                return;
            case 1:
                ColorPickerFragment colorPickerFragment2 = this.fragment;
                colorPickerFragment2.rgbBinding.hexColorEditText.setText(ColorUtils.colorToHex(colorPickerFragment2.getRgbColor()));
                return;
            case 2:
                ColorPickerFragment colorPickerFragment3 = this.fragment;
                colorPickerFragment3.rgbBinding.hexColorEditText.setText(ColorUtils.colorToHex(colorPickerFragment3.getRgbColor()));
                return;
            case 3:
                ColorPickerFragment colorPickerFragment4 = this.fragment;
                colorPickerFragment4.hslBinding.hexColorEditText.setText(ColorUtils.colorToHex(colorPickerFragment4.getHslColor()));
                return;
            case 4:
                ColorPickerFragment colorPickerFragment5 = this.fragment;
                colorPickerFragment5.hslBinding.hexColorEditText.setText(ColorUtils.colorToHex(colorPickerFragment5.getHslColor()));
                return;
            default:
                ColorPickerFragment colorPickerFragment6 = this.fragment;
                colorPickerFragment6.hslBinding.hexColorEditText.setText(ColorUtils.colorToHex(colorPickerFragment6.getHslColor()));
                return;
        }
    }
}
