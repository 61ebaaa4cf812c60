/*
 * Resolves the settings sheet's views by id. SettingsHelperListener writes the chosen path into
 * pathText and changePathButton, and SettingsSheetClickListener marks assetsStatusText after the
 * asset copy. The palette SettingsFragment shows root as its dialog.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import h7.hamzio.emuithemeotg.R;

/** View binding of layout settings_sheet. */
public final class SettingsSheetBinding {
    public final ViewGroup root;
    /**
     * The click listener routes the first and second option by id. The third option, like any
     * other id, falls through to clearing the temporary folders.
     */
    public final Button changePathButton, firstOptionButton, secondOptionButton, thirdOptionButton;
    public final TextView pathText, assetsStatusText;
    public final View scopedStorageRow;
    public final Spinner uiSpinner;

    private SettingsSheetBinding(ViewGroup root) {
        this.root = root;
        changePathButton = root.findViewById(R.id.change_path_button);
        firstOptionButton = root.findViewById(R.id.first_option_button);
        secondOptionButton = root.findViewById(R.id.second_option_button);
        thirdOptionButton = root.findViewById(R.id.third_option_button);
        pathText = root.findViewById(R.id.path_text);
        assetsStatusText = root.findViewById(R.id.assets_status_text);
        scopedStorageRow = root.findViewById(R.id.scoped_storage_row);
        // Positions 0 to 4 of this spinner map to the entries of SpinnerSelectionListener's
        // arrays.
        uiSpinner = root.findViewById(R.id.ui_spinner);
    }

    public static SettingsSheetBinding inflate(LayoutInflater inflater) {
        return new SettingsSheetBinding((ViewGroup) inflater.inflate(R.layout.settings_sheet, null, false));
    }
}
