/*
 * One BaseAdapter serves seven grid layouts, picked by an integer type. Type 0 shows theme cards,
 * 1 custom icon packs, 2 wallpaper categories, 3 theme categories, 4 color themes and 5 icon
 * previews; any other value shows file-name rows for app icons. The untyped fields host, context
 * and data are cast per type in getCount, getItem and getView, so a type must always be paired
 * with objects of the matching classes. Each getView call fills the row from its item, loads
 * remote previews with Picasso, and attaches an ItemClickListener with the same type code, or 6
 * for the default branch.
 */
package app.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.theme3.ThemeUtils;

import h7.hamzio.emuithemeotg.R;
import h7.hamzio7.peafowl.activities.GalleryActivity;
import h7.hamzio7.peafowl.activities.appsicons.ReplaceAppIcons;
import h7.hamzio7.peafowl.activities.wallpapers.Wallpapers;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import androidx.appcompat.content.res.AppCompatResources;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import model.ColorTheme;
import model.IconPack;

public final class ThemeAdapter extends BaseAdapter {
    /**
     * Target handed to ItemClickListener, which casts it per type to GalleryChipListener,
     * TaskDispatcher, ThemeSelectListener or JsonCallback. For type 1 it is the Context used to
     * inflate rows.
     */
    public final Object context;
    /**
     * Usually the screen that inflates rows, cast to GalleryActivity, Wallpapers, ReplaceAppIcons
     * or Context depending on type. For type 1 it holds the icon pack list instead.
     */
    public final Object host;
    /**
     * Row source: a JSONArray for types 0, 2, 3 and 5, an ArrayList of ColorTheme for 4, a String
     * array for the default type, and the ItemSelectionListener for type 1. It is not final so
     * setItems, setJsonItems and the gallery category filter can replace it.
     */
    public Object data;
    public final int type;

    /**
     * Nothing checks that data and host suit type here; a mismatch only surfaces as a
     * ClassCastException in getCount or getView.
     */
    public ThemeAdapter(Context host, Object data, Object context, int type) {
        this.type = type;
        this.host = host;
        this.data = data;
        this.context = context;
    }

    /**
     * Returns null instead of throwing when the index has no value or the entry is not a
     * JSONObject, after logging the error. Type 5 callers must therefore handle null.
     */
    public JSONObject getJsonItem(int position) {
        try {
            return ((JSONArray) data).getJSONObject(position);
        } catch (JSONException e) {
            Log.e("ThemePreviewActivity", "getItem: ", e);
            return null;
        }
    }

    /**
     * A bad position throws IndexOutOfBoundsException, and data that is not a ColorTheme list
     * throws ClassCastException. It is used by the type 4 branches.
     */
    public ColorTheme getColorThemeItem(int position) {
        return (ColorTheme) ((ArrayList) data).get(position);
    }

    /**
     * Type 1 constructor. Because the icon pack list lives in host and the listener in data,
     * getCount, getItem and getView read host for this type.
     */
    public ThemeAdapter(Context context, ArrayList iconPacks, ItemSelectionListener listener) {
        this.type = 1;
        this.host = iconPacks;
        this.context = context;
        this.data = listener;
    }

    /**
     * Replaces the rows and asks attached views to redraw. The type is not changed, so the list
     * must suit it: an ArrayList for type 4.
     */
    public void setItems(ArrayList items) {
        this.data = items;
        notifyDataSetChanged();
    }

    /**
     * Same as setItems, for the JSON types 0, 2, 3 and 5.
     */
    public void setJsonItems(JSONArray jsonArray) {
        this.data = jsonArray;
        notifyDataSetChanged();
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        // Type 1 counts host and every other type counts data. A null data throws
        // NullPointerException rather than returning 0.
        switch (this.type) {
            case 0:
                return ((JSONArray) this.data).length();
            case 1:
                return ((ArrayList) this.host).size();
            case 2:
                return ((JSONArray) this.data).length();
            case 3:
                return ((JSONArray) this.data).length();
            case 4:
                return ((ArrayList) this.data).size();
            case 5:
                return ((JSONArray) this.data).length();
            default:
                return ((String[]) this.data).length;
        }
    }

    @Override // android.widget.Adapter
    public final Object getItem(int position) {
        // The JSON types return null when an entry cannot be read, while the list and array types
        // throw on a bad position.
        switch (this.type) {
            case 0:
                try {
                    return ((JSONArray) this.data).getJSONObject(position);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return null;
                }
            case 1:
                return (IconPack) ((ArrayList) this.host).get(position);
            case 2:
                try {
                    return ((JSONArray) this.data).getJSONObject(position);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return null;
                }
            case 3:
                try {
                    return ((JSONArray) this.data).getJSONObject(position);
                } catch (JSONException e) {
                    Log.e("ThemeUtils", "getItem: ", e);
                    return null;
                }
            case 4:
                return getColorThemeItem(position);
            case 5:
                return getJsonItem(position);
            default:
                return ((String[]) this.data)[position];
        }
    }

    @Override // android.widget.Adapter
    public final long getItemId(int position) {
        // Type 1 returns 0 for every row, while all other types use the position as the id.
        switch (this.type) {
            case 0:
                return (long) position;
            case 1:
                return 0;
            case 2:
                return (long) position;
            case 3:
                return (long) position;
            case 4:
                return (long) position;
            case 5:
                return (long) position;
            default:
                return (long) position;
        }
    }

    @Override // android.widget.Adapter
    public final View getView(int position, View convertView, ViewGroup parent) {
        switch (this.type) {
            case 0: {
                // convertView is reused when the grid recycles a row, so every view property
                // below, including the click listener, is set again on each call.
                if (convertView == null) {
                    convertView = LayoutInflater.from((GalleryActivity) this.host).inflate(R.layout.item_theme, parent, false);
                }
                ImageView preview = (ImageView) convertView.findViewById(R.id.cat_preview);
                TextView nameText = (TextView) convertView.findViewById(R.id.cat_name_text);
                JSONObject item = null;
                try {
                    item = ((JSONArray) this.data).getJSONObject(position);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (item != null) {
                    try {
                        String folderName = item.getString("folder_name");
                        String themeName = item.getString("theme_name");
                        // 0 is View.VISIBLE and 4 is View.INVISIBLE. The paid badge is hidden only
                        // when sku is exactly "free", and it still keeps its space in the layout.
                        int visibility = 0;
                        if (item.getString("sku").equals("free")) {
                            visibility = 4;
                        }
                        convertView.findViewById(R.id.paidTheme).setVisibility(visibility);
                        // The preview path is the fixed repository prefix, then folder_name, then
                        // a fixed file name. The folder name is concatenated as is, without URL
                        // encoding.
                        String url = "https://github.com/example-dev/testings/raw/master/%23peafowl/themes/" + folderName + "/preview_icons_0.jpg";
                        convertView.setOnClickListener(new ItemClickListener(this, position, 0));
                        Picasso.get().load(url).into(preview);
                        nameText.setText(themeName);
                    } catch (JSONException e) {
                        Log.e("ThemeUtils", "getView: " + e.getLocalizedMessage(), e);
                    }
                }
                return convertView;
            }
            case 1:
                if (convertView == null) {
                    convertView = LayoutInflater.from((Context) this.context).inflate(R.layout.item_custom_iconpack, parent, false);
                }
                ((ImageView) convertView.findViewById(R.id.custom_icon)).setImageDrawable(((IconPack) ((ArrayList) this.host).get(position)).icon);
                // The whole inflated row takes the click and reports this position as type 1.
                convertView.setOnClickListener(new ItemClickListener(this, position, 1));
                return convertView;
            case 2: {
                if (convertView == null) {
                    convertView = LayoutInflater.from((Wallpapers) this.host).inflate(R.layout.item_theme, parent, false);
                }
                JSONObject item = null;
                try {
                    item = ((JSONArray) this.data).getJSONObject(position);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (item != null) {
                    try {
                        String name = item.getString("name");
                        // The raw name builds the preview path, while the label shows it
                        // upper-cased. For example, "nature" loads from the nature folder and
                        // displays as "NATURE".
                        String url = "https://github.com/example-dev/testings/raw/master/%23palette/wallpapers/" + name + "/preview/0.jpg";
                        ImageView preview = (ImageView) convertView.findViewById(R.id.cat_preview);
                        TextView nameText = (TextView) convertView.findViewById(R.id.cat_name_text);
                        RequestCreator request = Picasso.get().load(url);
                        // Previews are scaled to 384 by 384 pixels before they are placed in the
                        // grid cell.
                        request.resize(384, 384);
                        request.into(preview);
                        nameText.setText(name.toUpperCase());
                        convertView.setOnClickListener(new ItemClickListener(this, position, 2));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                return convertView;
            }
            case 3: {
                if (convertView == null) {
                    convertView = LayoutInflater.from((GalleryActivity) this.host).inflate(R.layout.item_category, parent, false);
                }
                JSONObject item = null;
                try {
                    item = ((JSONArray) this.data).getJSONObject(position);
                } catch (JSONException e) {
                    Log.e("ThemeUtils", "getItem: ", e);
                }
                if (item != null) {
                    try {
                        String category = item.getString("category");
                        // cat_num picks the image file, so 3 loads categories/3.jpg, and it is
                        // also the value the click handler filters by.
                        int categoryNumber = item.getInt("cat_num");
                        String url = "https://github.com/example-dev/testings/raw/master/categories/" + categoryNumber + ".jpg";
                        ImageView preview = (ImageView) convertView.findViewById(R.id.cat_preview);
                        TextView nameText = (TextView) convertView.findViewById(R.id.cat_name_text);
                        RequestCreator request = Picasso.get().load(url);
                        // A height of 0 fixes the width at 200 pixels and lets Picasso keep the
                        // image's aspect ratio.
                        request.resize(200, 0);
                        request.into(preview);
                        nameText.setText(category.toUpperCase());
                        // the click listener carries the category number, not the row position
                        convertView.setOnClickListener(new ItemClickListener(this, categoryNumber, 3));
                    } catch (JSONException e) {
                        Log.e("ThemeUtils", "getView: ", e);
                    }
                }
                return convertView;
            }
            case 4: {
                if (convertView == null) {
                    convertView = LayoutInflater.from((Context) this.host).inflate(R.layout.item_color_theme, parent, false);
                }
                ImageView accentView = (ImageView) convertView.findViewById(R.id.ac);
                ImageView actionBarView = (ImageView) convertView.findViewById(R.id.ab);
                ImageView backgroundView = (ImageView) convertView.findViewById(R.id.bg);
                accentView.setBackgroundColor(getColorThemeItem(position).accent);
                actionBarView.setBackgroundColor(getColorThemeItem(position).actionBar);
                backgroundView.setBackgroundColor(getColorThemeItem(position).background);
                // The click reports the position, which ItemClickListener passes on as the color
                // theme index.
                convertView.setOnClickListener(new ItemClickListener(this, position, 4));
                return convertView;
            }
            case 5: {
                Context host = (Context) this.host;
                if (convertView == null) {
                    convertView = LayoutInflater.from(host).inflate(R.layout.item_icon, parent, false);
                }
                try {
                    JSONObject jsonItem = getJsonItem(position);
                    if (jsonItem != null) {
                        // Ids starting with "p_" use a .png preview and all others .jpg. For
                        // example, p_neon loads p_neon.png while neon loads neon.jpg.
                        String id = jsonItem.getString("_id");
                        boolean pro = jsonItem.getBoolean("pro");
                        String url = "https://github.com/example-dev/testings/raw/master/%23peafowl/icons_new/previews/"
                                + id + (id.startsWith("p_") ? ".png" : ".jpg");
                        ImageView preview = (ImageView) convertView.findViewById(R.id.preview);
                        ImageView crown = (ImageView) convertView.findViewById(R.id.isColored);
                        crown.setImageDrawable(AppCompatResources.getDrawable(host, R.drawable.ic_crown));
                        // yellow tint
                        crown.setImageTintList(ColorStateList.valueOf(-256));
                        // INVISIBLE rather than GONE keeps every cell the same size whether or not
                        // the icon is pro.
                        if (pro) {
                            crown.setVisibility(View.VISIBLE);
                        } else {
                            crown.setVisibility(View.INVISIBLE);
                        }
                        Picasso.get().load(url).into(preview);
                        // Only the preview image takes clicks for this type, not the whole row as
                        // in the other types.
                        preview.setOnClickListener(new ItemClickListener(this, position, 5));
                    }
                } catch (JSONException e) {
                    Log.e("ThemePreviewActivity", "loadIconsView: ", e);
                }
                return convertView;
            }
            default: {
                String[] fileNames = (String[]) this.data;
                ReplaceAppIcons replaceAppIcons = (ReplaceAppIcons) this.host;
                if (convertView == null) {
                    convertView = LayoutInflater.from(replaceAppIcons).inflate(R.layout.item_apps_icon, parent, false);
                }
                ImageView appIcon = (ImageView) convertView.findViewById(R.id.app_icon);
                ImageView deleteIcon = (ImageView) convertView.findViewById(R.id.icon_delete);
                TextView appName = (TextView) convertView.findViewById(R.id.installed_app_name);
                ((TextView) convertView.findViewById(R.id.installed_app_package)).setVisibility(View.GONE);
                // Package text and delete button are hidden because these rows show only bundled
                // icon files.
                deleteIcon.setVisibility(View.GONE);
                // Each replace removes every occurrence, so ic_google_maps.png becomes "google
                // maps".
                appName.setText(fileNames[position].replace("ic_", "").replace("_", " ").replace(".png", ""));
                appIcon.setImageBitmap(ThemeUtils.loadSettingsIcon(replaceAppIcons, fileNames[position]));
                // Code 6 falls into ItemClickListener's default branch, which opens the image
                // picker for this file.
                convertView.setOnClickListener(new ItemClickListener(this, position, 6));
                return convertView;
            }
        }
    }
}
