/*
 * Handles clicks on rows built by ThemeAdapter. Each listener stores the adapter, a position and a
 * type code, and onClick casts the adapter's context, host and data fields according to that code.
 * Type 0 opens a theme preview with the clicked JSON theme, and 1 passes an icon pack to a
 * selection listener. Type 2 switches the wallpaper grid to a category, and 3 filters the gallery
 * themes by category number. Types 4 and 5 forward the choice to callbacks. Any other value sets a
 * settings icon path and launches an image picker. The type must match how the adapter was built,
 * or the casts throw ClassCastException.
 */
package app.adapters;

import app.core.ImagePickerSource;
import app.theme3.ThemeFiles;
import app.themes.GalleryChipListener;
import app.themes.TaskDispatcher;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.GridView;

import h7.hamzio7.peafowl.activities.GalleryActivity;
import h7.hamzio7.peafowl.activities.ThemePreviewActivity;
import h7.hamzio7.peafowl.activities.appsicons.ReplaceAppIcons;
import h7.hamzio7.peafowl.activities.wallpapers.Wallpapers;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import model.IconPack;

public final class ItemClickListener implements View.OnClickListener {
    /**
     * Row index for most types. For type 3, ThemeAdapter passes the row's cat_num here instead.
     */
    public final int position;
    public final BaseAdapter adapter;
    /**
     * Selects the branch in onClick. ThemeAdapter passes its own type code, and uses 6 for its
     * default branch, which lands in the default case here.
     */
    public final int type;

    public ItemClickListener(BaseAdapter adapter, int position, int type) {
        this.type = type;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        JSONObject item = null;
        int position = this.position;
        // Every branch reads fields of ThemeAdapter, so this listener can only be attached to that
        // adapter class.
        ThemeAdapter themeAdapter = (ThemeAdapter) this.adapter;
        switch (type) {
            case 0: {
                GalleryChipListener galleryChipListener = (GalleryChipListener) themeAdapter.context;
                try {
                    item = ((JSONArray) themeAdapter.data).getJSONObject(position);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Context galleryActivity = galleryChipListener.activity;
                int initialIndex = GalleryActivity.INITIAL_INDEX;
                Intent intent = new Intent(galleryActivity, ThemePreviewActivity.class);
                // The whole theme object travels to the preview screen as a JSON string in the
                // "theme" extra.
                intent.putExtra("theme", item.toString());
                galleryActivity.startActivity(intent);
                return;
            }
            // The type 1 constructor of ThemeAdapter stores the icon pack list in host and the
            // selection listener in data, so the roles of those fields are swapped here compared
            // with the other types.
            case 1:
                ((ItemSelectionListener) themeAdapter.data).onIconPackSelected((IconPack) ((ArrayList) themeAdapter.host).get(position));
                return;
            case 2: {
                // The category list is read from the Wallpapers screen's own adapter rather than
                // from themeAdapter. The screen's wallpaper adapter is then reused with the chosen
                // count and category name.
                Wallpapers wallpapers = (Wallpapers) ((TaskDispatcher) themeAdapter.context).target;
                ThemeAdapter categoryAdapter = wallpapers.adapter;
                try {
                    item = ((JSONArray) categoryAdapter.data).getJSONObject(position);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (item != null) {
                    try {
                        WallpaperAdapter wallpaperAdapter = wallpapers.wallpaperLoader;
                        int count = item.getInt("count");
                        String name = item.getString("name");
                        wallpaperAdapter.count = count;
                        wallpaperAdapter.category = name;
                        // Setting the adapter again makes the grid rebuild its rows for the new
                        // category, and scrolling to 0 starts the user at the top.
                        wallpapers.grid.setAdapter(wallpapers.wallpaperLoader);
                        wallpapers.grid.smoothScrollToPosition(0);
                    } catch (JSONException e) {
                        Log.e("AdsActivity", "initGridView: " + e.getLocalizedMessage(), e);
                    }
                }
                return;
            }
            case 3: {
                GalleryActivity galleryActivity = ((GalleryChipListener) themeAdapter.context).activity;
                int initialIndex = GalleryActivity.INITIAL_INDEX;
                JSONArray themes = galleryActivity.themes;
                // Nothing happens while the gallery's theme list has not been loaded yet.
                if (themes != null) {
                    ThemeAdapter themesAdapter = galleryActivity.themesAdapter;
                    // position here is the category number that ThemeAdapter put in the listener,
                    // not the clicked row. For example, a row whose cat_num is 7 filters by 7
                    // wherever it sits in the grid.
                    themesAdapter.data = GalleryActivity.filterByCategory(themes, position);
                    themesAdapter.notifyDataSetChanged();
                    ((GridView) galleryActivity.binding.p).setAdapter(galleryActivity.themesAdapter);
                }
                return;
            }
            // The row position is forwarded unchanged as the index into the adapter's color theme
            // list.
            case 4:
                ((app.settings.ThemeSelectListener) themeAdapter.context).onColorThemeSelected(position);
                return;
            case 5:
                // getJsonItem already logs its own failures and returns null, so this catch only
                // covers a JSONException declared by onJsonLoaded itself.
                try {
                    ((JsonCallback) themeAdapter.context).onJsonLoaded(themeAdapter.getJsonItem(position));
                    return;
                } catch (JSONException e) {
                    Log.e("ThemePreviewActivity", "loadIconsView: ", e);
                    return;
                }
            default: {
                TaskDispatcher taskDispatcher = (TaskDispatcher) themeAdapter.context;
                // The chosen file name is appended to the settings base path and stored on the
                // icon selector before the image picker is launched.
                String fileName = ((String[]) themeAdapter.data)[position];
                ReplaceAppIcons replaceAppIcons = (ReplaceAppIcons) taskDispatcher.target;
                replaceAppIcons.iconSelector.path = ThemeFiles.getSettingsBasePath(replaceAppIcons) + fileName;
                ImagePickerSource.launchImagePicker(replaceAppIcons);
                return;
            }
        }
    }
}
