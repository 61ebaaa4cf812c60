/*
 * Feeds a list of wallpaper entries to a RecyclerView. Each cell's root view is an ImageView, and
 * Picasso loads the entry's preview url into it after ContentHost.map. The cell at
 * Fragment_Wallpapers.selectedPosition, a static shared with the fragment, gets alpha 0.5.
 * updateList swaps the whole list and redraws every cell.
 */
package app.shared.core.adapters.wallpapers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import h7.hamzio.emuithemeotg.ContentHost;
import h7.hamzio.emuithemeotg.R;
import h7.hamzio.emuithemeotg.fragments.wallpapers.Class_Wallpapers;
import h7.hamzio.emuithemeotg.fragments.wallpapers.Fragment_Wallpapers;

import java.util.List;

/** The wallpapers grid: one preview a cell; the selected one is dimmed. */
public class WallpapersAdapter extends RecyclerView.Adapter<WallpapersAdapter.ViewHolder> {
    public List<Class_Wallpapers> wallpapers;

    public WallpapersAdapter(List<Class_Wallpapers> wallpapers) {
        this.wallpapers = wallpapers;
    }

    public void updateList(List<Class_Wallpapers> wallpapers) {
        this.wallpapers = wallpapers;
        // The new list reference is stored rather than copied, and every row is rebound because no
        // per-item change is known.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The root view of item_wallpaper must be an ImageView, because onBindViewHolder casts
        // itemView to it.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wallpaper, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Picasso.get().load(ContentHost.map(wallpapers.get(position).previewUrl)).into((ImageView) holder.itemView);
        // Other positions are set back to 1, because a recycled view keeps the alpha of its
        // previous position.
        holder.itemView.setAlpha(position == Fragment_Wallpapers.selectedPosition ? 0.5f : 1f);
    }

    @Override
    public int getItemCount() {
        return wallpapers.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
