/*
 * Shows numbered wallpapers of one category in a grid. The position is both the item and the file
 * number, so the grid shows files 0.jpg to (count - 1).jpg. Each cell loads a small preview, and a
 * tap passes the full image path to a MultiClickListener with code 3. The category and count
 * fields are set from outside before the grid is refreshed.
 */
package app.adapters;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import app.settings.MultiClickListener;
import app.ui.wallpaperactions.WallpapersCallbacks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import h7.hamzio.emuithemeotg.R;
import h7.hamzio7.peafowl.activities.wallpapers.Wallpapers;

public final class WallpaperAdapter extends BaseAdapter {

    public final Wallpapers wallpapers;
    public String category;
    /**
     * The row count; it stays 0, and the grid empty, until it is set.
     */
    public int count;
    public final WallpapersCallbacks callback;

    public WallpaperAdapter(Wallpapers wallpapers, WallpapersCallbacks callback) {
        this.wallpapers = wallpapers;
        this.callback = callback;
    }

    @Override
    public final int getCount() {
        return count;
    }

    @Override
    public final Object getItem(int i) {
        return i;
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(wallpapers).inflate(R.layout.item_theme, viewGroup, false);
        }

        ImageView catPreview = (ImageView) view.findViewById(R.id.cat_preview);
        // For a category "c" at position 4, the preview is "c/preview/4.jpg" and the full image is
        // "c/4.jpg".
        String previewPath = "https://github.com/example-dev/example-assets/raw/master/%23palette/wallpapers/" + category + "/preview/" + i + ".jpg";
        String imagePath = "https://github.com/example-dev/example-assets/raw/master/%23palette/wallpapers/" + category + "/" + i + ".jpg";
        
        var rowClickListener = new MultiClickListener(3, this, imagePath);
        view.setOnClickListener(rowClickListener);
        RequestCreator request = Picasso.get().load(previewPath);
        // Width 200 with height 0 lets Picasso keep the image's aspect ratio.
        request.resize(200, 0);
        request.into(catPreview);
        ((TextView) view.findViewById(R.id.cat_name_text)).setVisibility(View.GONE);
        // The name label is hidden, so each cell shows only the image.
        return view;
    }
}
