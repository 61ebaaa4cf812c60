/*
 * Handles the select button of either picker in ColorPickerFragment. It builds the color from the
 * fragment's fields for its own mode, hands it to the fragment's listener and then closes the
 * sheet.
 */
package app.colorpicker;

import android.view.View;

public final class ColorPickerClickListener implements View.OnClickListener {
    // 0: select button of the RGB picker, otherwise of the HSL picker
    public final int mode;
    public final ColorPickerFragment fragment;

    public ColorPickerClickListener(ColorPickerFragment colorPickerFragment, int mode) {
        this.mode = mode;
        this.fragment = colorPickerFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        switch (mode) {
            case 0:
                ColorPickerFragment colorPickerFragment = this.fragment;
                ColorSelectionListener colorSelectionListener = colorPickerFragment.listener;
                // With no listener set the click does nothing, so the sheet stays open.
                if (colorSelectionListener != null) {
                    colorSelectionListener.onColorChanged(colorPickerFragment.getRgbColor());
                    // The listener runs before dismiss, so it gets the color while the fragment is
                    // still showing.
                    colorPickerFragment.dismiss();
                    break;
                }
                break;
            default:
                ColorPickerFragment colorPickerFragment2 = this.fragment;
                ColorSelectionListener colorSelectionListener2 = colorPickerFragment2.listener;
                if (colorSelectionListener2 != null) {
                    // The HSL picker's color comes from hue, saturation and lightness rather than
                    // the red, green and blue fields.
                    colorSelectionListener2.onColorChanged(colorPickerFragment2.getHslColor());
                    colorPickerFragment2.dismiss();
                    break;
                }
                break;
        }
    }
}
