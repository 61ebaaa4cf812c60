package tasks;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import callbacks.TaskCallback;
import h7.hamzio.palette.LauncherActivity;
import models.AppItem;
import models.Category;
import utils.AssetsHelper;

/**
 * Lists the installed apps that can be started, each with the names of the asset categories that
 * hold its package, on the loaders' worker; then puts them in LauncherActivity.allApps and calls the
 * callback on the main thread.
 */
public class AppsLoader {
    private final TaskCallback callback;

    public AppsLoader(TaskCallback callback) {
        this.callback = callback;
    }

    public void execute() {
        PackageManager pm = callback.activity.getPackageManager();
        AssetsLoader assets = new AssetsLoader(null);
        AssetsLoader.WORKER.execute(() -> {
            try {
                assets.read(new FileInputStream(AssetsHelper.assetsFile(callback.activity)));
            } catch (IOException ignored) {
                // No assets yet: the apps are in no category.
            }
            ArrayList<AppItem> apps = new ArrayList<>();
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            for (ResolveInfo info : pm.queryIntentActivities(main, 0)) {
                String packageName = info.activityInfo.packageName;
                List<String> categories = new ArrayList<>();
                for (Category category : assets.categories) {
                    if (category.packages.contains(packageName)) {
                        categories.add(category.name);
                    }
                }
                apps.add(new AppItem(String.valueOf(info.loadLabel(pm)), packageName, info.loadIcon(pm), categories));
            }
            new Handler(Looper.getMainLooper()).post(() -> {
                LauncherActivity.allApps.clear();
                LauncherActivity.allApps.addAll(apps);
                callback.onComplete();
            });
        });
    }
}
