/*
 * Builds the colours sheet in onCreateDialog. The first swatch is the current accent and the rest
 * come from the wallpaper's palette, while the switch holds the stored dark setting. Picking a
 * swatch generates a scheme from that colour and the switch state, applies it through
 * activityHolder and recolours the sheet. activityHolder is not set here, so the code that shows
 * the sheet must assign it before a swatch is picked.
 */
package app.iconsettings;

import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.materialswitch.MaterialSwitch;

import java.util.ArrayList;
import java.util.List;

import app.adapters.ColorSwatchAdapter;
import app.listeners.SwatchSelectListener;
import app.palette.ColorSample;
import app.settings.SwitchCheckListener;
import app.theme2.ThemeController;
import app.theme3.ThemeUtils;
import app.theme3.ThemeFiles;
import databinding.SmallLayoutBinding;
import h7.hamzio.emuithemeotg.R;
import h7.hamzio7.base.gms.Base_GMSInAppBilling;
import h7.hamzio7.peafowl.activities.CreateThemeActivity;

/**
 * The palette editor's colours: a theme built on the current accent or on a colour of the
 * wallpaper, light or dark; the edit button opens the edit-colours sheet.
 */
public final class ThemeColorsDialogFragment extends BottomSheetDialogFragment implements SwatchSelectListener {
    public ThemeController activityHolder;
    public SmallLayoutBinding binding;
    public ColorSwatchAdapter themesAdapter;
    /**
     * Refilled at each dialog creation; index 0 is always the current accent.
     */
    public final List<Integer> accentColors = new ArrayList<>();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = new BottomSheetDialog(requireContext());
        View view = getLayoutInflater().inflate(R.layout.sheet_theme_colors, null, false);
        binding = new SmallLayoutBinding(view, view.findViewById(R.id.theme_colors), view.findViewById(R.id.dark_theme), view.findViewById(R.id.edit_colors), (byte) 0);
        // Cleared first so a recreated dialog does not append the wallpaper colours a second time.
        accentColors.clear();
        accentColors.add(CreateThemeActivity.getAccentColor());
        for (ColorSample sample : ThemeUtils.extractPalette(requireContext(),
                BitmapFactory.decodeFile(ThemeFiles.getWallpaperFilePath(requireContext()))).samples) {
            accentColors.add(sample.color);
        }
        // Read once here. The switch below is checked from this value before its listener is
        // attached, so restoring the stored setting fires no change.
        boolean dark = Base_GMSInAppBilling.getSecondaryPrefs().getBoolean("is_dark_theme", false);
        themesAdapter = new ColorSwatchAdapter(accentColors, this, 0);
        // The adapter's starting scheme is built from the current accent with the stored dark
        // setting.
        themesAdapter.colorScheme = ThemeUtils.generateColorScheme(accentColors.get(0), dark);
        RecyclerView list = (RecyclerView) binding.first;
        // Orientation 0 is horizontal, so the swatches form one scrolling row.
        list.setLayoutManager(new LinearLayoutManager(requireContext(), 0, false));
        list.setAdapter(themesAdapter);
        ((MaterialSwitch) binding.second).setChecked(dark);
        ((MaterialSwitch) binding.second).setOnCheckedChangeListener(new SwitchCheckListener(2, this));
        ((View) binding.third).setOnClickListener(new ThemeColorCallbacks(this));
        dialog.setContentView(view);
        CreateThemeActivity.recolorViews((LinearLayout) binding.root);
        return dialog;
    }

    @Override
    public void onSwatchSelected(int color, int position) {
        // The switch's current state, not the stored setting, decides whether the new scheme is
        // light or dark.
        activityHolder.applyTheme(ThemeUtils.generateColorScheme(color, ((MaterialSwitch) binding.second).isChecked()));
        // The sheet's own views are recoloured after the editor's theme changes.
        CreateThemeActivity.recolorViews((LinearLayout) binding.root);
    }
}
