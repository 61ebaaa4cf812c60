/*
 * Bottom sheet that shows three colour swatches, for accent, background and actionbar, and opens a
 * colour picker from them. onCreateDialog inflates the layout, wraps its three TextViews in
 * binding, and gives each swatch a ThemeOptionClickListener carrying index 0, 1 or 2, the same
 * slot numbers ColorSwatchListener uses. showColorPicker opens ColorPickerFragment with a
 * ColorSwatchListener that writes the result back into this sheet's colour fields and binding, so
 * onCreateDialog must run first.
 */
package app.settings;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.colorpicker.ColorPickerFragment;
import colors.ColorUtils;
import app.iconsettings.ThemeColorCallbacks;
import databinding.SmallLayoutBinding;
import h7.hamzio.emuithemeotg.R;
import h7.hamzio7.peafowl.activities.CreateThemeActivity;

public final class EditColorsSheet extends BottomSheetDialogFragment implements ThemeOptionsFragment {
    /**
     * These fields are read from CreateThemeActivity once, when the sheet object is constructed;
     * ColorSwatchListener later overwrites them and repaints from them.
     */
    public int accentColor = CreateThemeActivity.getAccentColor();
    public int backgroundColor = CreateThemeActivity.getActionBarColor();
    public int actionbarColor = CreateThemeActivity.getBackgroundColor();
    /**
     * Null until onCreateDialog succeeds.
     */
    public SmallLayoutBinding binding;
    /**
     * ColorSwatchListener follows this to the dialog fragment and the palette screen.
     */
    public final ThemeColorCallbacks owner;

    public EditColorsSheet(ThemeColorCallbacks themeColorCallbacks) {
        super();
        this.owner = themeColorCallbacks;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState)
    {
        final int i = 0;
        final View inflate = getLayoutInflater().inflate(h7.hamzio.emuithemeotg.R.layout.sheet_edit_colors, null, false);
        // id tracks the lookup in progress so the exception names the first missing view; for
        // example, with actionbar_color absent, id is R.id.actionbar_color when the throw runs.
        int id = R.id.accent_color;
        final TextView textView = (TextView)ColorUtils.findChildViewById(inflate, R.id.accent_color);
        if (textView != null) {
            id = R.id.actionbar_color;
            final TextView textView2 = (TextView)ColorUtils.findChildViewById(inflate, R.id.actionbar_color);
            if (textView2 != null) {
                id = R.id.background_color;
                final TextView textView3 = (TextView)ColorUtils.findChildViewById(inflate, R.id.background_color);
                if (textView3 != null) {
                    this.binding = new SmallLayoutBinding((LinearLayout)inflate, textView, textView2, textView3, (byte)0);
                    // The sheet builds its own BottomSheetDialog and sets the inflated root as its
                    // content.
                    final BottomSheetDialog sheetDialog = new BottomSheetDialog(requireContext());
                    sheetDialog.setContentView((LinearLayout)this.binding.root);
                    ((TextView)this.binding.first).setBackgroundColor(CreateThemeActivity.getAccentColor());
                    ((TextView)this.binding.first).setOnClickListener(new ThemeOptionClickListener(this, i));
                    ((TextView)this.binding.second).setOnClickListener(new ThemeOptionClickListener(this, 1));
                    ((TextView)this.binding.third).setOnClickListener(new ThemeOptionClickListener(this, 2));
                    ((TextView)this.binding.second).setBackgroundColor(CreateThemeActivity.getActionBarColor());
                    ((TextView)this.binding.third).setBackgroundColor(CreateThemeActivity.getBackgroundColor());
                    ((TextView)this.binding.first).setTextColor((ColorUtils.isDarkColor(this.accentColor) ? Color.WHITE : Color.BLACK));
                    ((TextView)this.binding.third).setTextColor((ColorUtils.isDarkColor(this.actionbarColor) ? Color.WHITE : Color.BLACK));
                    ((TextView)this.binding.second).setTextColor((ColorUtils.isDarkColor(this.backgroundColor) ? Color.WHITE : Color.BLACK));
                    return sheetDialog;
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns id into a readable name
        // for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    /**
     * i is the colour the picker opens with and i2 is the slot handed to ColorSwatchListener; the
     * picker is shown on the parent fragment manager under the tag colorPicker.
     */
    @Override
    public final void showColorPicker(int i, int i2) {
        final ColorPickerFragment colorPickerFragment = new ColorPickerFragment();
        colorPickerFragment.lastColor = i;
        colorPickerFragment.listener = new ColorSwatchListener(i2, this);
        colorPickerFragment.show(getParentFragmentManager(), "colorPicker");
    }
}
