package app.iconpack;

import app.ads.PackHolder;
import ads.ipc.AppConfig;
import storage.FileUtils;
import androidx.appcompat.app.AppCompatActivity;
import stats.StatsTracker;

public final class PackStartTask implements Runnable {

    public final PackHolder source;
    public final int mode;

    public PackStartTask(PackHolder source, int mode) {
        this.mode = mode;
        this.source = source;
    }

    @Override
    public final void run() {
        // Mode 0 records stat 1 and other modes record 3. Both refresh icons with the holder's
        // callback. The activity must be an AppCompatActivity and the callback a TaskCallback, or the
        // cast throws.
        switch (mode) {
        case 0:
            final var source = this.source;
            final var activity = (AppCompatActivity) source.activity;
            final var cacheDir = activity.getCacheDir();
            var path = cacheDir + "/create/icons/adaptive";
            FileUtils.copyFolder(cacheDir + "/create/icons/temp", path);
            StatsTracker.record(1);
            AppConfig.refreshIcons(activity, (TaskCallback) source.callback);
            break;
        default:
            StatsTracker.record(3);
            final var owner = this.source;
            AppConfig.refreshIcons((AppCompatActivity) owner.activity, (TaskCallback) owner.callback);
        }
    }
}
