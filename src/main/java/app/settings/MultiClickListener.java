package app.settings;

import android.view.View;

import app.adapters.InstalledAppsAdapter;
import app.adapters.WallpaperAdapter;
import app.core.ImagePickerSource;
import h7.hamzio7.peafowl.activities.icons.ReplaceIcons;
import model.IconPackEntries;

/**
 * A tap on a wallpaper of a category (mode 3, with the url of its full image) or on an installed
 * app of ReplaceIcons (mode 0): a picked image becomes the app's icon, under the icon name when the
 * icon names list has it, else under the package, the names the list's rows look for.
 */
public final class MultiClickListener implements View.OnClickListener {
    public final int mode;
    public final Object adapter;
    public final String name;
    public final String value;

    public MultiClickListener(int mode, WallpaperAdapter adapter, String url) {
        this.mode = mode;
        this.adapter = adapter;
        this.name = null;
        this.value = url;
    }

    public MultiClickListener(InstalledAppsAdapter adapter, String iconName, String packageName) {
        this.mode = 0;
        this.adapter = adapter;
        this.name = iconName;
        this.value = packageName;
    }

    @Override
    public void onClick(View view) {
        if (mode == 3) {
            ((WallpaperAdapter) adapter).callback.onWallpaperSelected(value);
            return;
        }
        InstalledAppsAdapter apps = (InstalledAppsAdapter) adapter;
        ReplaceIcons activity = apps.listener.activity;
        activity.selectedIcon = value;
        for (IconPackEntries entries : apps.iconPacks) {
            if (entries.name.equals(name)) {
                activity.selectedIcon = name;
            }
        }
        ImagePickerSource.launchImagePicker(activity);
    }
}
