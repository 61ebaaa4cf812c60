/*
 * Serves only as the enclosing class of the settings dialog fragment.
 */
package h7.hamzio.palette;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import databinding.SettingsSheetBinding;

/** Holds the palette screens' settings dialog. */
public class MainActivity {

    public static class SettingsFragment extends DialogFragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // A new settings sheet is inflated each time the view is created, and its root is
            // returned; the container is not used.
            return SettingsSheetBinding.inflate(inflater).root;
        }
    }
}
