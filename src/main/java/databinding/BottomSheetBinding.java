/*
 * Looks up each view of the upgrade sheet once, by id, so callers reach the views as fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import h7.hamzio.emuithemeotg.R;

/** View binding of layout bottom_sheet, the upgrade sheet. */
public final class BottomSheetBinding {
    public final View root;
    public final TextView title, subtitle, feature1, feature2, feature3, feature4;
    public final Button buttonUpgrade, buttonRestore;

    private BottomSheetBinding(View root) {
        this.root = root;
        title = root.findViewById(R.id.title);
        subtitle = root.findViewById(R.id.subtitle);
        feature1 = root.findViewById(R.id.feature1);
        feature2 = root.findViewById(R.id.feature2);
        feature3 = root.findViewById(R.id.feature3);
        feature4 = root.findViewById(R.id.feature4);
        buttonUpgrade = root.findViewById(R.id.button_upgrade);
        buttonRestore = root.findViewById(R.id.button_restore);
    }

    public static BottomSheetBinding inflate(LayoutInflater inflater) {
        // The layout is inflated with no parent and not attached, so the caller must place root in
        // a sheet or dialog itself. Ids are not checked, so a layout lacking one leaves that field
        // null.
        return new BottomSheetBinding(inflater.inflate(R.layout.bottom_sheet, null, false));
    }
}
