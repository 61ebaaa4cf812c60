/*
 * Builds its bottom sheet by hand in onCreateDialog and handles both buttons in one onClick.
 * Either choice starts its screen from the palette editor activity and then closes the sheet.
 */
package app.iconsettings;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import h7.hamzio.emuithemeotg.R;
import h7.hamzio7.palette.activities.ChangeSettingsShape;
import h7.hamzio7.palette.activities.CreatePaletteTheme;
import h7.hamzio7.peafowl.activities.CreateThemeActivity;
import h7.hamzio7.peafowl.activities.appsicons.AppsIcons;

/**
 * The palette editor's settings-icons sheet: the palette's icon sets (AppsIcons, folder
 * "palette") and the settings-icon shape editor.
 */
public final class IconSettingsFragment extends BottomSheetDialogFragment implements View.OnClickListener {
    public final CreatePaletteTheme activity;

    public IconSettingsFragment(CreatePaletteTheme activity) {
        this.activity = activity;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = new BottomSheetDialog(requireContext());
        View view = getLayoutInflater().inflate(R.layout.sheet_icon_settings, null, false);
        // Both buttons share this listener, and onClick tells them apart by id.
        view.findViewById(R.id.palette_icons).setOnClickListener(this);
        view.findViewById(R.id.settings_shape).setOnClickListener(this);
        dialog.setContentView(view);
        // Recolouring runs on the inflated root, which must be a LinearLayout for the cast.
        CreateThemeActivity.recolorViews((LinearLayout) view);
        return dialog;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.palette_icons) {
            // The extras open AppsIcons on the "palette" folder in pick mode.
            activity.startActivity(new Intent(activity, AppsIcons.class).putExtra("folder", "palette").putExtra("pick", true));
        } else {
            // Any id other than palette_icons opens the shape editor.
            activity.startActivity(new Intent(activity, ChangeSettingsShape.class));
        }
        dismiss();
    }
}
