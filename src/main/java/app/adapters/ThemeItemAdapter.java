/*
 * Fills a grid from a JSONArray of items that each carry an "_id". A preview image is loaded with
 * Picasso from a remote path built from the type and the id. The type picks a branch: "mods",
 * "fonts", or any other value. That last branch also reads "isColored" and treats ids starting
 * with "p_" as PNG icons. Each preview tap gets a RowClickListener with the position and a code of
 * 0, 2 or 1 according to the branch.
 */
package app.adapters;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import app.ui.iconactions.AppsIconsCallbacks;
import androidx.core.content.ContextCompat;

import h7.hamzio.emuithemeotg.R;
import h7.hamzio7.peafowl.activities.appsicons.AppsIcons;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ThemeItemAdapter extends BaseAdapter {

    public final AppsIcons activity;
    /**
     * The count follows this array's length. After replacing or changing it, notifyDataSetChanged
     * is needed before the grid shows the change.
     */
    public JSONArray items = new JSONArray();
    public final AppsIconsCallbacks callback;
    /**
     * Compared with equals in getView, so it must not be null. In the last branch it is also the
     * remote folder name.
     */
    public final String type;


    public ThemeItemAdapter(AppsIcons activity, JSONArray items, AppsIconsCallbacks callback, String type) {
        this.activity = activity;
        this.items = items;
        this.callback = callback;
        this.type = type;
    }

    @Override
    public JSONObject getItem(int i) {
        try {
            // An index out of range or a non-object element throws here and yields null, which
            // getView answers by returning the cell unbound.
            return items.getJSONObject(i);
        } catch (JSONException e) {
            Log.e("ThemePreviewActivity", "getItem: ", e);
            return null;
        }
    }

    @Override
    public int getCount() {
        return items.length();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_app, viewGroup, false);
        }
        
        if (type.equals("mods")) {
        	
	        try {
	
	            JSONObject item = getItem(i);
	
	            if (item == null) {
	                return view;
	            }
	           
	            // A missing "_id" throws; the exception is logged, and the cell gets no new image
	            // or click listener.
	            final String id = item.getString("_id");
	
	            final ImageView preview = (ImageView) view.findViewById(R.id.preview);
	
	            // The folder is "mods" and the file is the id with ".jpg".
	            final String path = "https://github.com/example-dev/example-themes/raw/main/data/mods/" +id+ ".jpg";
	            Picasso.get().load(path).into(preview);
	
	            // Code 0 marks a mods item for the click listener.
	            preview.setOnClickListener(new RowClickListener(this, i, 0));
	        } catch (JSONException e) {
	            Log.e("ThemePreviewActivity", "loadModsView: ", e);
	        }
        
        } else if (type.equals("fonts")) {
        	
        	        try {
	
	            JSONObject item = getItem(i);
	
	            if (item == null) {
	                return view;
	            }
	           
	            final String id = item.getString("_id");
	
	            final ImageView preview = (ImageView) view.findViewById(R.id.preview);
	
	            final String path = "https://github.com/example-dev/example-themes/raw/main/data/fonts/" +id+ ".jpg";
	            Picasso.get().load(path).into(preview);
	
	            // Code 2 marks a fonts item.
	            preview.setOnClickListener(new RowClickListener(this, i, 2));
	        } catch (JSONException e) {
	            Log.e("ThemePreviewActivity", "loadFontsView: ", e);
	        }
        
        } else {

            try {

                JSONObject item = getItem(i);

                if (item == null) {
                    return view;
                }

                final String id = item.getString("_id");

                // A missing "isColored" aborts this cell's binding, even for "p_" ids that never
                // use the value.
                final boolean isColored = item.getBoolean("isColored");

                final ImageView preview = (ImageView) view.findViewById(R.id.preview);
                final ImageView isColoredImage = (ImageView) view.findViewById(R.id.isColored);

                String ext = ".jpg";
                
                // For example, id "p_clock" loads a ".png", tinted white and centred without
                // cropping, with the colour badge removed from the layout. Id "clock" loads a
                // ".jpg", cropped, with the badge shown or hidden by "isColored".
                if (id.startsWith("p_")) {
                    ext = ".png";
                    isColoredImage.setVisibility(View.GONE);
                    preview.setImageTintList(ColorStateList.valueOf(Color.WHITE));
                    preview.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                } else {
                    // A recycled cell of a "p_" item gets the layout's own tint and scaling back.
                    preview.setImageTintList(null);
                    preview.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    if (isColored) {
                        isColoredImage.setVisibility(View.VISIBLE);
                    } else {
                        // INVISIBLE keeps the badge's space, unlike GONE for "p_" ids.
                        isColoredImage.setVisibility(View.INVISIBLE);
                    }
                }

                // For type T and id "p_x", the file fetched is "data/T/p_x.png" under the same
                // remote root as the other branches.
                final String path = "https://github.com/example-dev/example-themes/raw/main/data/"+ type +"/" +id+ ext;
                
                // The badge drawable is set again on every bind, whatever its visibility.
                isColoredImage.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_colors));
                Picasso.get().load(path).into(preview);

                // Code 1 marks an item of any other type.
                preview.setOnClickListener(new RowClickListener(this, i, 1));
                
            } catch (JSONException e) {
                Log.e("ThemePreviewActivity", "loadSettingsView: ", e);
            }

        }

        return view;
    }

}
