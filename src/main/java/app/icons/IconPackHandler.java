/*
 * Finishes an AppsIcons download according to the activity's current folder. For an icon folder
 * the saved zip is unpacked into the matching theme icons directory, and other folders keep the
 * file as saved. A toast then reports done or failure.
 */
package app.icons;

import android.util.Log;
import android.widget.Toast;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;

import app.core.base.util.AssetsManager;
import app.theme3.DownloadListener;
import app.theme3.ThemeFiles;
import h7.hamzio.emuithemeotg.R;
import h7.hamzio7.peafowl.activities.appsicons.AppsIcons;

/**
 * The end of an AppsIcons download (mode 2). Mods and fonts stay where they were saved, in
 * cached/<folder>/; icon zips are unpacked into the theme's folder of those icons.
 */
public final class IconPackHandler implements DownloadListener {
    public final AppsIcons activity;
    public final String file;

    public IconPackHandler(AppsIcons activity, JSONObject item, String file, int mode) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void onSuccess() {
        String folder = activity.folder;
        // For example, "palette" and "settings" both map to the settings icons directory, and any
        // folder not listed gives null and no unzip.
        String icons = folder.equals("files") ? ThemeFiles.getFilesIconsDirectory(activity)
                : folder.equals("phone") ? ThemeFiles.getDialNumIconsDirectory(activity)
                : folder.equals("settings") || folder.equals("palette") ? ThemeFiles.getSettingsIconsDirectory(activity)
                : null;
        if (icons != null) {
            try {
                AssetsManager.unzip(new File(ThemeFiles.getAppDataDirectory(activity) + "cached/" + folder + "/" + file), new File(icons));
            } catch (IOException e) {
                Log.e("AppsIcons", "unzip: " + file, e);
                // A failed unzip shows the failure toast and returns, so the done toast never
                // follows it.
                onFailure();
                return;
            }
        }
        Toast.makeText(activity, R.string.done, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure() {
        Toast.makeText(activity, R.string.download_failed, Toast.LENGTH_SHORT).show();
    }
}
