/*
 * Builds the upgrade bottom sheet from the sheet_peafowl_upgrade layout, with a SheetCallback that
 * runs when the dialog is shown. Each required view is looked up and checked before use, and the
 * root and both buttons are kept in the binding. Each button gets a PurchaseClickListener whose
 * mode, 0 or 1, decides what a tap does.
 */
package app.settings;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.internal.ads.ba1;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.callbacks.SheetCallback;
import colors.ColorUtils;
import h7.hamzio.emuithemeotg.R;

public class UpgradeSheet extends BottomSheetDialogFragment {
    /**
     * Made once per instance in the constructor, so the same listener serves every dialog this
     * fragment creates.
     */
    public final SheetCallback callback;
    /**
     * Null until onCreateDialog has run.
     */
    public ba1 binding;

    public UpgradeSheet() {
        this.callback = new SheetCallback(2, this);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog sheetDialog = new BottomSheetDialog(requireContext());
        // The show listener is attached before the content view is set. It only fires later, when
        // the dialog is shown.
        sheetDialog.setOnShowListener(callback);
        View view = getLayoutInflater().inflate(R.layout.sheet_peafowl_upgrade, null, false);
        // n tracks the ID being checked, so a missing view's exception names that ID's resource.
        // The benefit, title and subtitle text views are only checked for presence.
        int n = R.id.benefit_1;
        if ((TextView)ColorUtils.findChildViewById(view, R.id.benefit_1) == null) throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
        n = R.id.benefit_2;
        if ((TextView)ColorUtils.findChildViewById(view, R.id.benefit_2) == null) throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
        n = R.id.benefit_3;
        if ((TextView)ColorUtils.findChildViewById(view, R.id.benefit_3) == null) throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
        n = R.id.benefit_4;
        if ((TextView)ColorUtils.findChildViewById(view, R.id.benefit_4) == null) throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
        n = R.id.benefit_5;
        if ((TextView)ColorUtils.findChildViewById(view, R.id.benefit_5) == null) throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
        // The root is cast before the button checks, so if it is not a LinearLayout this throws
        // ClassCastException even when all views exist.
        LinearLayout linearLayout = (LinearLayout)view;
        n = R.id.btn_sheet_cancel;
        ExtendedFloatingActionButton extendedFloatingActionButton = (ExtendedFloatingActionButton)ColorUtils.findChildViewById(view, R.id.btn_sheet_cancel);
        if (extendedFloatingActionButton == null) throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
        n = R.id.btn_sheet_upgrade;
        ExtendedFloatingActionButton extendedFloatingActionButton2 = (ExtendedFloatingActionButton)ColorUtils.findChildViewById(view, R.id.btn_sheet_upgrade);
        if (extendedFloatingActionButton2 == null) throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
        n = R.id.subtitle_upgrade;
        if ((TextView)ColorUtils.findChildViewById(view, R.id.subtitle_upgrade) == null) throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
        n = R.id.title_upgrade;
        if ((TextView)ColorUtils.findChildViewById(view, R.id.title_upgrade) == null) throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
        // The binding gets the root, then the cancel button, then the upgrade button. The two
        // listeners below reach the buttons through its fields.
        this.binding = new ba1(linearLayout, extendedFloatingActionButton, extendedFloatingActionButton2);
        sheetDialog.setContentView(linearLayout);
        ((ExtendedFloatingActionButton)this.binding.m).setOnClickListener(new PurchaseClickListener(this, 0));
        ((ExtendedFloatingActionButton)this.binding.l).setOnClickListener(new PurchaseClickListener(this, 1));
        return sheetDialog;
    }
}
