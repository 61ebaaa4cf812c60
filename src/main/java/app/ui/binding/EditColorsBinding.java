/*
 * Holds typed references to the views of an inflated activity_edit_colors. inflate builds the
 * tree, and the private constructor looks up each id once, so callers use the fields instead of
 * repeated findViewById calls. The constructor is private, so inflate is the only way to obtain
 * one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import app.theme.ThemeInstaller;
import h7.hamzio.emuithemeotg.R;

/**
 * The views of activity_edit_colors that Edit_Colors reaches by name; its colour fields are found
 * by their tags as it walks the tree.
 */
public final class EditColorsBinding {
    public final LinearLayout root;
    /**
     * The ads container is not kept as a raw view. It is handed straight to a ThemeInstaller,
     * built with the argument 5, and only that wrapper is stored.
     */
    public final ThemeInstaller ads;
    public final View customBg;
    public final Switch transparentAb;
    public final SeekBar seekbarTransparency;
    public final TextView txtSectionSystemui, txtSectionDialer, txtSectionTransparency;
    public final TextView clrSettingsTiles, clrSettingsIcons, clrSystemuiIcons, clrQsbg, clrDialpad;
    public final ImageView icOp1, icOp2, icOp3, icPh1, icPh2, icPh3, icPh4, icQs1, icQs2, icQs3, icQs4, icSet1, icSet2;

    /**
     * Each id must exist in this layout. findViewById gives null for an absent id, nothing here
     * checks for that, and such a null surfaces only where the field is later used.
     */
    private EditColorsBinding(View view) {
        // The cast requires the layout's top element to be a LinearLayout; any other root type
        // throws ClassCastException here.
        root = (LinearLayout) view;
        ads = new ThemeInstaller(5, view.findViewById(R.id.ads));
        customBg = view.findViewById(R.id.custom_bg);
        transparentAb = view.findViewById(R.id.transparent_ab);
        seekbarTransparency = view.findViewById(R.id.seekbar_transparency);
        txtSectionSystemui = view.findViewById(R.id.txt_section_systemui);
        txtSectionDialer = view.findViewById(R.id.txt_section_dialer);
        txtSectionTransparency = view.findViewById(R.id.txt_section_transparency);
        clrSettingsTiles = view.findViewById(R.id.clr_settings_tiles);
        clrSettingsIcons = view.findViewById(R.id.clr_settings_icons);
        clrSystemuiIcons = view.findViewById(R.id.clr_systemui_icons);
        clrQsbg = view.findViewById(R.id.clr_qsbg);
        clrDialpad = view.findViewById(R.id.clr_dialpad);
        icOp1 = view.findViewById(R.id.ic_op_1);
        icOp2 = view.findViewById(R.id.ic_op_2);
        icOp3 = view.findViewById(R.id.ic_op_3);
        icPh1 = view.findViewById(R.id.ic_ph_1);
        icPh2 = view.findViewById(R.id.ic_ph_2);
        icPh3 = view.findViewById(R.id.ic_ph_3);
        icPh4 = view.findViewById(R.id.ic_ph_4);
        icQs1 = view.findViewById(R.id.ic_qs_1);
        icQs2 = view.findViewById(R.id.ic_qs_2);
        icQs3 = view.findViewById(R.id.ic_qs_3);
        icQs4 = view.findViewById(R.id.ic_qs_4);
        icSet1 = view.findViewById(R.id.ic_set_1);
        icSet2 = view.findViewById(R.id.ic_set_2);
    }

    public static EditColorsBinding inflate(LayoutInflater inflater) {
        // Inflating with a null parent and attachToRoot false returns the tree unattached, for the
        // caller to place.
        return new EditColorsBinding(inflater.inflate(R.layout.activity_edit_colors, null, false));
    }
}
