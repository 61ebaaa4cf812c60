/*
 * Reacts to three events of the launcher screen and writes each outcome straight into the
 * LauncherActivity it was given. A finished AssetsLoader fills the category adapter and saves the
 * asset version. A tap on the apps grid starts that app. A purchase result shows or hides the
 * upgrade controls.
 */
package callbacks;

import android.content.Intent;
import android.view.View;

import h7.hamzio.palette.ActivityCompanion;
import h7.hamzio.palette.LauncherActivity;
import tasks.AssetsLoader;
import utils.RecyclerItemListener;

/** Mode 0: the assets are loaded. Mode 1: an app of the apps grid is tapped. Mode 2: the pro state is known. */
public class LauncherCallback implements ActivityCompanion.PurchaseListener, RecyclerItemListener.OnItemClickListener {
    public final LauncherActivity activity;
    private final int mode;

    public LauncherCallback(LauncherActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    public void onAssetsLoaded(AssetsLoader assets) {
        // The list is swapped before notifyDataSetChanged so that the adapter redraws from the new
        // categories. An empty list shows assetsLayoutMain instead of hiding it.
        activity.categoryAdapter.categories = assets.categories;
        activity.categoryAdapter.notifyDataSetChanged();
        activity.launcherBinding.assetsLayoutMain.setVisibility(assets.categories.isEmpty() ? View.VISIBLE : View.GONE);
        // The version is kept on the activity and also under "version" in the settings, so it
        // lasts beyond this run.
        activity.savedVersion = assets.version;
        ActivityCompanion.settingsEditor.putInt("version", assets.version).apply();
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position indexes appItemAdapter.apps. getLaunchIntentForPackage returns null for a
        // package with no launcher entry, so such a tap does nothing and initRetries is not
        // counted.
        Intent launch = activity.getPackageManager().getLaunchIntentForPackage(activity.appItemAdapter.apps.get(position).packageName);
        if (launch != null) {
            ActivityCompanion.initRetries++;
            activity.startActivity(launch);
        }
    }

    @Override
    public void onResult() {
        // Pro users lose the fab and the open upgrade sheet; other users get the fab back.
        activity.mainBinding.fab.setVisibility(ActivityCompanion.isProUser ? View.GONE : View.VISIBLE);
        if (ActivityCompanion.isProUser) {
            activity.bottomSheet.dismiss();
        }
    }
}
