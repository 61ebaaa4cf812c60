package app.settings;

import android.widget.AdapterView;

import androidx.appcompat.widget.SearchView;

import app.theme.e2_2;

/**
 * owner depends on mode: 0 a SettingsSheet, 1 an e2_2, anything else a SearchView.
 */
/**
 * Left out of the build: SpinnerSelectionListener's roles 1 and 2, appcompat's ListPopupWindow
 * and SearchView item listeners (package-private internals), merged into the class. No code of
 * the app constructs them.
 */
final class SpinnerSelectionListenerLibraryRoles {
    Object owner;

    void onItemSelected(int mode, int i) {
        switch (mode) {
            case 1:
                // INVALID_POSITION is -1. The list is updated only for a real position when m_3
                // exists.
                if (i != AdapterView.INVALID_POSITION && ((e2_2) this.owner).m_3 != null) {
                    ((e2_2) this.owner).m_3.setListSelectionHidden(false);
                    return;
                }
                return;
            default:
                ((SearchView) this.owner).o(i);
                return;
        }
    }
}
