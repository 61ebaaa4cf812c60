package callbacks;

import android.view.View;

import h7.hamzio.palette.LauncherActivity;
import tasks.AppsLoader;
import tasks.AssetsLoader;

/** Mode 0: the bundled assets are copied, so categories and apps are read again. Mode 1: the apps are loaded. */
public class TaskCallback {
    public final LauncherActivity activity;
    private final int mode;

    public TaskCallback(LauncherActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    public void onComplete() {
        if (mode == 0) {
            new AssetsLoader(new LauncherCallback(activity, 0)).execute();
            new AppsLoader(new TaskCallback(activity, 1)).execute();
        } else {
            activity.launcherBinding.progressBar2.setVisibility(View.GONE);
        }
    }
}
