/*
 * Builds the theme color bottom sheet. It inflates the layout, checks that each required view
 * exists, wraps the kept views in a SheetBinding and wires a four-column grid to a ThemeAdapter
 * that starts empty. IconSaveTask in mode 0 fills the grid later: it hands this sheet's adapter
 * its first list and swaps the progress bar for the grid and tabs. After that, TabSelectedListener
 * switches lists by tab.
 */
package app.settings;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import app.adapters.ThemeAdapter;
import app.binding.SheetBinding;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.colorpicker.ColorPickerFragment;
import app.theme2.ThemeController;
import app.themes.TaskDispatcher;
import app.themes.ScreenClickListener;
import colors.ColorUtils;
import h7.hamzio.emuithemeotg.R;
import h7.hamzio7.peafowl.activities.CreateThemeActivity;

import java.util.ArrayList;

public final class ColorsSheet extends BottomSheetDialogFragment {
    public SheetBinding binding;
    public TaskDispatcher colorPicker;
    /**
     * This adapter is shared with IconSaveTask and TabSelectedListener, which replace its items.
     * It is set in onCreateDialog, so it is null before the dialog is created.
     */
    public ThemeAdapter adapter;
    /**
     * Created in onCreateDialog with the no-argument constructor, so it posts to the looper of the
     * thread that built the dialog.
     */
    public Handler handler;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog sheetDialog = new BottomSheetDialog(requireContext());
        handler = new Handler();

        new ColorPickerFragment();

        final View inflate = getLayoutInflater().inflate(R.layout.sheet_colors, null, false);
        // i always holds the ID being checked, so the exception at the end names the first view
        // that was not found.
        int i = R.id.cardView2;
        LinearLayout linearLayout = (LinearLayout) inflate;
        // cardView2, peafowl_view and textView20 are only checked for presence. The binding keeps
        // the root, grid, button, progress bar and tabs.
        if (((MaterialCardView) ColorUtils.findChildViewById(inflate, R.id.cardView2)) != null) {
            i = R.id.colors_grid;
            GridView gridView = (GridView) ColorUtils.findChildViewById(inflate, R.id.colors_grid);
            if (gridView != null) {
                i = R.id.edit_colors;
                ExtendedFloatingActionButton extendedFloatingActionButton = (ExtendedFloatingActionButton) ColorUtils.findChildViewById(inflate, R.id.edit_colors);
                if (extendedFloatingActionButton != null) {
                    i = R.id.peafowl_view;
                    if (((LinearLayout) ColorUtils.findChildViewById(inflate, R.id.peafowl_view)) != null) {
                        i = R.id.progressBar;
                        ProgressBar progressBar = (ProgressBar) ColorUtils.findChildViewById(inflate, R.id.progressBar);
                        if (progressBar != null) {
                            i = R.id.textView20;
                            if (((TextView) ColorUtils.findChildViewById(inflate, R.id.textView20)) != null) {
                                i = R.id.themes_tab;
                                TabLayout tabLayout = (TabLayout) ColorUtils.findChildViewById(inflate, R.id.themes_tab);
                                if (tabLayout != null) {
                                    binding = new SheetBinding(linearLayout, gridView, extendedFloatingActionButton, progressBar, tabLayout);
                                    extendedFloatingActionButton.setOnClickListener(new ScreenClickListener(1, this));
                                    // The adapter starts with an empty list, so the grid shows
                                    // nothing until setItems is called with a tab's colors.
                                    adapter = new ThemeAdapter(requireContext(), new ArrayList<>(), new ThemeSelectListener(this), 4);
                                    ((GridView) binding.grid).setNumColumns(4);
                                    ((GridView) binding.grid).setAdapter(adapter);
                                    sheetDialog.setContentView((LinearLayout) binding.root);
                                    CreateThemeActivity.recolorViews(((LinearLayout) binding.root));

                                    new ThemeController(new ThemeSelectListener(this));

                                    return sheetDialog;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above returned null. getResourceName turns the tracked ID
        // into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

}
