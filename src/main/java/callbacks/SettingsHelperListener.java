/*
 * Takes the folder returned by the picker, keeps access to it, records it under "root" and makes
 * it the shared ActivityCompanion.savingFolder.
 */
package callbacks;

import android.content.Intent;
import android.net.Uri;

import androidx.documentfile.provider.DocumentFile;

import h7.hamzio.emuithemeotg.R;
import h7.hamzio.palette.ActivityCompanion;
import h7.hamzio.palette.LauncherActivity;

/** Keeps the folder picked as the save path ("root") and shows it in the settings sheet. */
public class SettingsHelperListener {
    private final LauncherActivity activity;

    public SettingsHelperListener(LauncherActivity activity) {
        this.activity = activity;
    }

    public void onFolderPicked(Uri uri) {
        // Persisting both the read and the write grant lets the stored "root" Uri still be opened
        // after a restart. The grant is taken before the Uri is saved.
        activity.getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        ActivityCompanion.settingsEditor.putString("root", uri.toString()).apply();
        ActivityCompanion.savingFolder = DocumentFile.fromTreeUri(activity, uri);
        activity.settingsBinding.changePathButton.setText(R.string.change_saving_path);
        // Only the tree's last path segment is shown, not the full Uri.
        activity.settingsBinding.pathText.setText(String.valueOf(ActivityCompanion.savingFolder.getUri().getLastPathSegment()));
    }
}
