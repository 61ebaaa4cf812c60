/*
 * Turns a spinner position into three settings, written together in one apply: the position
 * itself, a UI name and a UI number. The name and the number are looked up at the same index of
 * two parallel arrays.
 */
package callbacks;

import android.view.View;
import android.widget.AdapterView;

import h7.hamzio.palette.ActivityCompanion;
import h7.hamzio.palette.LauncherActivity;

/** Stores the system UI picked in the settings sheet: EMUI 10, 9, 8, MIUI 11, MIUI 12. */
public class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    /**
     * Both arrays need one entry per spinner item, in the spinner's order; a position past index 4
     * throws.
     */
    private static final String[] UI_VERSIONS = {"isEMUI", "isEMUI", "isEMUI", "miui11", "miui12"};
    private static final int[] UI = {10, 9, 8, 0, 12};

    public SpinnerSelectionListener(LauncherActivity activity) {
    }

    /**
     * Example: position 3 stores SELECTION 3, ui_version "miui11" and UI 0. The method is static,
     * so a choice can be written without a spinner event.
     */
    public static void select(int position) {
        ActivityCompanion.settingsEditor.putInt("SELECTION", position).putString("ui_version", UI_VERSIONS[position])
                .putInt("UI", UI[position]).apply();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        select(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
