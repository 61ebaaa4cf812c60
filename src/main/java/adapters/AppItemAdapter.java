/*
 * Shows a list of AppItem entries in a RecyclerView, inflating one palette_item_app row per entry
 * and filling its holder with the name and icon at that position.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import h7.hamzio.emuithemeotg.R;
import models.AppItem;

/** The apps grid of one category: icon and name of each app. */
public class AppItemAdapter extends RecyclerView.Adapter<AppItemAdapter.Holder> {
    /**
     * The adapter holds the caller's list itself, and getItemCount reads its size on each call, so
     * changes to it appear only once the adapter is notified.
     */
    public ArrayList<AppItem> apps;

    public AppItemAdapter(Context context, ArrayList<AppItem> apps) {
        this.apps = apps;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent applies the row's layout parameters, while false leaves
        // adding the row to RecyclerView.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.palette_item_app, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Name and icon come from the same position, and a position past the list's end throws
        // IndexOutOfBoundsException.
        holder.name.setText(apps.get(position).name);
        holder.icon.setImageDrawable(apps.get(position).icon);
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    /**
     * Both views are looked up once per inflated row, so binding does not search the view tree
     * again.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final ImageView icon;

        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.app_name);
            icon = view.findViewById(R.id.app_icon);
        }
    }
}
