/*
 * Registers a document-tree picker with the activity and passes the chosen folder Uri to
 * helperListener; openFolderPicker launches it with no starting folder.
 */
package picker;

import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;

import callbacks.SettingsHelperListener;

/** Picks the folder that themes are saved to (a document tree) and hands it to helperListener. */
public class SettingsHelper {
    public SettingsHelperListener helperListener;
    private final ActivityResultLauncher<android.net.Uri> picker;

    /**
     * Must be built before the activity reaches STARTED, as registerForActivityResult requires;
     * savedState is not read.
     */
    public SettingsHelper(FragmentActivity activity, Bundle savedState) {
        picker = activity.registerForActivityResult(new ActivityResultContracts.OpenDocumentTree(), uri -> {
            // A cancelled pick gives a null Uri, and a pick made while no listener is set is
            // dropped.
            if (uri != null && helperListener != null) {
                helperListener.onFolderPicked(uri);
            }
        });
    }

    public void openFolderPicker() {
        picker.launch(null);
    }
}
