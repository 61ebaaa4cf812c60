package app.ui.iconactions;

import android.net.Uri;
import android.util.Log;

import androidx.activity.result.ActivityResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.FileNotFoundException;

import h7.hamzio7.peafowl.activities.appsicons.AppsIcons;

/**
 * AppsIcons's callbacks: a tapped item is downloaded from the folder's data on the content host
 * (a font as the theme's one font file, anything else as its zip), and a picked font file is
 * installed.
 */
public final class AppsIconsCallbacks implements ActivityResultCallback<Uri> {
    public final AppsIcons activity;

    public AppsIconsCallbacks(AppsIcons activity) {
        this.activity = activity;
    }

    public void onItemClick(int position) {
        JSONObject item = activity.adapter.getItem(position);
        try {
            boolean font = activity.folder.equals("fonts");
            String url = "https://files.example/theme-maker/raw/main/data/" + activity.folder + "/"
                    + item.getString("_id") + (font ? ".ttf" : ".zip");
            activity.downloadIcon(item, url, font ? "DroidSansChinese.ttf" : item.getString("_id") + ".zip");
        } catch (JSONException e) {
            Log.e("AppsIcons", "onItemClick: ", e);
        }
    }

    @Override
    public void onActivityResult(Uri uri) {
        if (uri == null) {
            return;
        }
        try {
            activity.installFont(activity, activity.getContentResolver().openInputStream(uri));
        } catch (FileNotFoundException e) {
            Log.e("AppsIcons", "installFont: ", e);
        }
    }
}
