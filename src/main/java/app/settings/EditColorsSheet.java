package app.settings;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.internal.ads.bs;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.colorpicker.ColorPickerFragment;
import colors.ColorUtils;
import app.iconsettings.ThemeColorCallbacks;
import h7.hamzio.emuithemeotg.R;
import h7.hamzio7.peafowl.activities.CreateThemeActivity;

/**
 * Bottom sheet with three color swatches. The color fields hold the working values that
 * ColorSwatchListener writes back.
 */
public final class EditColorsSheet extends BottomSheetDialogFragment implements ThemeOptionsFragment {
    /**
     * Read once when the sheet is built. backgroundColor is seeded from getActionBarColor and
     * actionbarColor from getBackgroundColor. Swatches m and n below are painted with that same
     * pairing, so change both together.
     */
    public int accentColor = CreateThemeActivity.getAccentColor();
    public int backgroundColor = CreateThemeActivity.getActionBarColor();
    public int actionbarColor = CreateThemeActivity.getBackgroundColor();
    public bs binding;
    public final ThemeColorCallbacks owner;

    public EditColorsSheet(ThemeColorCallbacks themeColorCallbacks) {
        super();
        this.owner = themeColorCallbacks;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // 0 is the accent slot's mode.
        final int i = 0;
        final View inflate = getLayoutInflater().inflate(h7.hamzio.emuithemeotg.R.layout.sheet_edit_colors, null, false);
        // id follows each lookup so the exception names the first view that is absent.
        int id = R.id.accent_color;
        final TextView textView = (TextView)ColorUtils.findChildViewById(inflate, R.id.accent_color);
        if (textView != null) {
            id = R.id.actionbar_color;
            final TextView textView2 = (TextView)ColorUtils.findChildViewById(inflate, R.id.actionbar_color);
            if (textView2 != null) {
                id = R.id.background_color;
                final TextView textView3 = (TextView)ColorUtils.findChildViewById(inflate, R.id.background_color);
                if (textView3 != null) {
                    this.binding = new bs((LinearLayout)inflate, textView, textView2, textView3, (byte)0);
                    final BottomSheetDialog sheetDialog = new BottomSheetDialog(requireContext());
                    sheetDialog.setContentView((LinearLayout)((bs)this.binding).k);
                    ((TextView)((bs)this.binding).l).setBackgroundColor(CreateThemeActivity.getAccentColor());
                    ((TextView)((bs)this.binding).l).setOnClickListener(new ThemeOptionClickListener(this, i));
                    ((TextView)((bs)this.binding).m).setOnClickListener(new ThemeOptionClickListener(this, 1));
                    ((TextView)((bs)this.binding).n).setOnClickListener(new ThemeOptionClickListener(this, 2));
                    ((TextView)((bs)this.binding).m).setBackgroundColor(CreateThemeActivity.getActionBarColor());
                    ((TextView)((bs)this.binding).n).setBackgroundColor(CreateThemeActivity.getBackgroundColor());
                    ((TextView)((bs)this.binding).l).setTextColor((ColorUtils.isDarkColor(this.accentColor) ? Color.WHITE : Color.BLACK));
                    ((TextView)((bs)this.binding).n).setTextColor((ColorUtils.isDarkColor(this.actionbarColor) ? Color.WHITE : Color.BLACK));
                    ((TextView)((bs)this.binding).m).setTextColor((ColorUtils.isDarkColor(this.backgroundColor) ? Color.WHITE : Color.BLACK));
                    return sheetDialog;
                }
            }
        }
        // Reached only if one of the three swatch views is missing from the layout.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    /**
     * i is the color the picker opens with. i2 is the slot mode handed to ColorSwatchListener: 0
     * accent, 1 background, 2 actionbar.
     */
    @Override
    public final void showColorPicker(int i, int i2) {
        final ColorPickerFragment colorPickerFragment = new ColorPickerFragment();
        colorPickerFragment.lastColor = i;
        colorPickerFragment.listener = new ColorSwatchListener(i2, this);
        colorPickerFragment.show(getParentFragmentManager(), "colorPicker");
    }
}
