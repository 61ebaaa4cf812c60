/*
 * Reads the bundled "ast" asset through AssetsLoader and posts its version number to the
 * activity's assetsVersion on the UI thread.
 */
package updater;

import android.content.res.AssetManager;
import android.util.Log;

import java.io.IOException;

import h7.hamzio.palette.LauncherActivity;
import tasks.AssetsLoader;

/** Reads the version of the bundled assets, which the settings sheet compares with the extracted copy's. */
public class AssetsUpdater implements Runnable {
    private final LauncherActivity activity;
    private final AssetManager assets;

    public AssetsUpdater(LauncherActivity activity, AssetManager assets) {
        this.activity = activity;
        this.assets = assets;
    }

    @Override
    public void run() {
        try {
            // read closes the asset stream and logs JSON faults itself, so malformed content still
            // returns, with version left at its default 0.
            int version = new AssetsLoader(null).read(assets.open("ast")).version;
            // Posted so that the field is written on the UI thread; an unreadable asset skips this
            // step and leaves the old value.
            activity.runOnUiThread(() -> activity.assetsVersion = version);
        } catch (IOException e) {
            Log.d("Mytag", "AssetsUpdater: " + e.getMessage());
        }
    }
}
