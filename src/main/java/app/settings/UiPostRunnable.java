/*
 * Shows a download result on whichever thread DownloadCallback posted it to: mode 0 shows a
 * connection toast, and any other mode shows a success toast and sets label b to the default or
 * downloaded asset string, depending on ThemeFiles.hasAssetsMarker. The sheet is reached through
 * owner.owner and must still be attached, because requireContext throws otherwise.
 */
package app.settings;

import android.widget.TextView;
import android.widget.Toast;

import app.theme3.ThemeFiles;
import h7.hamzio.emuithemeotg.R;

public final class UiPostRunnable implements Runnable {
    public final int mode;
    public final DownloadCallback owner;

    public UiPostRunnable(DownloadCallback callback, int r) {
        this.mode = r;
        this.owner = callback;
    }

    @Override
    public final void run() {
        int i = mode;
        if (i != 0) {
            SettingsSheet fragment = owner.owner;
            Toast.makeText(fragment.requireContext(), fragment.getString(R.string.downloaded_assets), Toast.LENGTH_SHORT).show();
            final TextView textView = fragment.binding.b;
            final boolean hasAssetsMarker = ThemeFiles.hasAssetsMarker(fragment.requireContext());
            int text = R.string.using_default_assets;
            if (hasAssetsMarker) {
                text = R.string.using_downloaded_asset;
            }
            textView.setText(fragment.getString(text));
            return;
        }
        SettingsSheet fragment2 = owner.owner;
        Toast.makeText(fragment2.requireContext(), fragment2.getString(R.string.check_internet), Toast.LENGTH_SHORT).show();
    }
}
