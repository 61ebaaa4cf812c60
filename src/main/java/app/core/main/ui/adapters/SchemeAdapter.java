/*
 * Draws a single preview row from the stored scheme colours and the Fragment_Colors state. Nothing
 * is cached: every bind reads the preferences and static fields again, so a notify call refreshes
 * the preview. Colours that fail to parse fall back to grey through ThemeAdapter.color.
 */
package app.core.main.ui.adapters;

import static h7.hamzio.emuithemeotg.MainActivity.pref_colors;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import h7.hamzio.emuithemeotg.R;
import h7.hamzio.emuithemeotg.fragments.colors.Fragment_Colors;

import java.io.File;

/**
 * One preview of the custom scheme: the background colour or picked image, the action bar (none
 * when transparent) with its text colour, and the accent.
 */
public class SchemeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;

    public SchemeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass; the views are
        // looked up at each bind instead.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_color_scheme, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        ImageView image = view.findViewById(R.id.scheme_image);
        // When any image is picked, the first one replaces the background colour. With none, the
        // stored background, by default #ff202124, fills the image.
        if (Fragment_Colors.selectedImages.isEmpty()) {
            image.setImageDrawable(new ColorDrawable(ThemeAdapter.color(pref_colors.getString("color_background", "#ff202124"))));
        } else {
            image.setImageURI(Uri.fromFile(new File(Fragment_Colors.selectedImages.get(0).path)));
        }
        TextView actionbar = view.findViewById(R.id.scheme_actionbar);
        // Transparent action bars override the stored colour, while the text colour still comes
        // from "dialer_text".
        actionbar.setBackgroundColor(Fragment_Colors.transparentActionbars
                ? Color.TRANSPARENT : ThemeAdapter.color(pref_colors.getString("color_actionbar", "#ff303134")));
        actionbar.setTextColor(ThemeAdapter.color(pref_colors.getString("dialer_text", "#ffffffff")));
        view.findViewById(R.id.scheme_accent).setBackgroundColor(ThemeAdapter.color(pref_colors.getString("color_accent", "#ff009688")));
    }

    @Override
    public int getItemCount() {
        // The count is always one, so position is never read in bind.
        return 1;
    }
}
