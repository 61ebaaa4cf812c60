package app.settings;

import android.view.View;

import app.adapters.InstalledAppsAdapter;
import app.adapters.WallpaperAdapter;
import app.core.ImagePickerSource;
import h7.hamzio7.peafowl.activities.icons.ReplaceIcons;

/**
 * A tap on a wallpaper of a category (mode 3, with the url of its full image) or on an installed
 * app of ReplaceIcons (mode 0, with the app's icon name and package: a picked image becomes the
 * icon saved under the package).
 */
public final class MultiClickListener implements View.OnClickListener {
    public final int mode;
    public final Object adapter;
    public final String value;

    public MultiClickListener(int mode, WallpaperAdapter adapter, String url) {
        this.mode = mode;
        this.adapter = adapter;
        this.value = url;
    }

    public MultiClickListener(InstalledAppsAdapter adapter, String iconName, String packageName) {
        this.mode = 0;
        this.adapter = adapter;
        this.value = packageName;
    }

    @Override
    public void onClick(View view) {
        if (mode == 3) {
            ((WallpaperAdapter) adapter).callback.onWallpaperSelected(value);
            return;
        }
        ReplaceIcons activity = ((InstalledAppsAdapter) adapter).listener.activity;
        activity.selectedIcon = value;
        ImagePickerSource.launchImagePicker(activity);
    }
}
