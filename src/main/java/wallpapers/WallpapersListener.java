package wallpapers;

import android.widget.Toast;

import app.theme3.DownloadListener;
import h7.hamzio.emuithemeotg.R;
import h7.hamzio7.peafowl.activities.wallpapers.Wallpapers;

/**
 * The Wallpapers screen's listener: its retry button reloads the categories, and a downloaded
 * wallpaper closes the screen.
 */
public final class WallpapersListener implements DownloadListener {
    public final Wallpapers activity;

    public WallpapersListener(Wallpapers activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        Toast.makeText(activity, R.string.done, Toast.LENGTH_SHORT).show();
        activity.finish();
    }

    @Override
    public void onFailure() {
        Toast.makeText(activity, R.string.download_failed, Toast.LENGTH_SHORT).show();
    }
}
