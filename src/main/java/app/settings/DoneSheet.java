/*
 * Builds the finish bottom sheet from the sheet_done layout, failing fast if any required view is
 * absent. Only the root and the button are kept, in a FabMetrics binding.
 */
package app.settings;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.themes.ScreenClickListener;
import app.ui.binding.FabMetrics;
import colors.ColorUtils;
import h7.hamzio.emuithemeotg.R;

/**
 * Bottom sheet shown when a run finishes. Its single button goes to ScreenClickListener in mode 2.
 */
public class DoneSheet extends BottomSheetDialogFragment {
    /**
     * Null until onCreateDialog has run. Holds the root layout and the open_themes button.
     */
    public FabMetrics binding;

    /**
     * Views are checked in layout order. Each check sets id first, so the exception message names
     * the view that failed. The text views are only tested for presence and then dropped.
     */
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog sheetDialog = new BottomSheetDialog(requireContext());
        View parent = getLayoutInflater().inflate(R.layout.sheet_done, null, false);
        int id = R.id.done_title;
        if ((TextView)ColorUtils.findChildViewById(parent, R.id.done_title) == null) throw new NullPointerException("Missing required view with ID: ".concat(parent.getResources().getResourceName(id)));
        id = R.id.howto;
        if ((TextView)ColorUtils.findChildViewById(parent, R.id.howto) == null) throw new NullPointerException("Missing required view with ID: ".concat(parent.getResources().getResourceName(id)));
        id = R.id.open_themes;
        ExtendedFloatingActionButton extendedFloatingActionButton = (ExtendedFloatingActionButton)ColorUtils.findChildViewById(parent, R.id.open_themes);
        if (extendedFloatingActionButton == null) throw new NullPointerException("Missing required view with ID: ".concat(parent.getResources().getResourceName(id)));
        id = R.id.step_1;
        if ((TextView)ColorUtils.findChildViewById(parent, R.id.step_1) == null) throw new NullPointerException("Missing required view with ID: ".concat(parent.getResources().getResourceName(id)));
        id = R.id.step_2;
        if ((TextView)ColorUtils.findChildViewById(parent, R.id.step_2) == null) throw new NullPointerException("Missing required view with ID: ".concat(parent.getResources().getResourceName(id)));
        id = R.id.step_3;
        if ((TextView)ColorUtils.findChildViewById(parent, R.id.step_3) == null) throw new NullPointerException("Missing required view with ID: ".concat(parent.getResources().getResourceName(id)));
        id = R.id.step_4;
        if ((TextView)ColorUtils.findChildViewById(parent, R.id.step_4) == null) throw new NullPointerException("Missing required view with ID: ".concat(parent.getResources().getResourceName(id)));
        // The cast assumes the inflated root of sheet_done is a LinearLayout; any other root type
        // throws ClassCastException here.
        LinearLayout linearLayout = (LinearLayout)parent;
        this.binding = new FabMetrics(linearLayout, extendedFloatingActionButton);
        sheetDialog.setContentView(linearLayout);
        // The listener is attached through the binding's fab field, which holds the same
        // open_themes button found above. ScreenClickListener gets this sheet as its owner, and
        // mode 2 selects its action.
        this.binding.fab.setOnClickListener(new ScreenClickListener(2, this));
        return sheetDialog;
    }
}
