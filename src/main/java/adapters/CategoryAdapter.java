/*
 * Fills a RecyclerView with category names in palette_item_category rows, showing or hiding each
 * row's badge from a boolean in the private "settings" preferences. The flag is keyed by list
 * position, not by category, so reordering the list moves the badges to other categories.
 */
package adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import h7.hamzio.emuithemeotg.R;
import models.Category;

/** The categories grid: each name, with a "new" badge until the category is opened. */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.Holder> {
    public List<Category> categories;
    private final SharedPreferences settings;

    public CategoryAdapter(Context context, ArrayList<Category> categories) {
        this.categories = categories;
        // The preferences are opened once here and read on every bind, so a stored change appears
        // the next time a row is bound.
        settings = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.palette_item_category, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.name.setText(categories.get(position).name);
        // Position 2 reads "hasNew_2", and a missing key counts as true, so the badge shows until
        // false is stored for that position. GONE frees the badge's space instead of leaving a
        // gap.
        holder.badge.setVisibility(settings.getBoolean("hasNew_" + position, true) ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name, badge;

        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.category_name);
            badge = view.findViewById(R.id.category_new);
        }
    }
}
