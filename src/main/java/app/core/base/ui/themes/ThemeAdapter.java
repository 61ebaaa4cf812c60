/*
 * Binds each Theme of themeList to an item_fb_theme row by name only. The list is read at bind
 * time, so a new list assigned to themeList shows after a notify call.
 */
package app.core.base.ui.themes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import h7.hamzio.emuithemeotg.R;

import java.util.ArrayList;

/**
 * Grid of themes by name. The list may be null until the first page arrives.
 */
public class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.Holder> {
    public ArrayList<Theme> themeList;
    private final Context context;

    public ThemeAdapter(Context context, ArrayList<Theme> themeList) {
        this.context = context;
        this.themeList = themeList;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_fb_theme, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.name.setText(themeList.get(position).name);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no bind runs and get is never called on it.
        return themeList == null ? 0 : themeList.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(View view) {
            super(view);
            // The name view is looked up once per inflated row and reused when the row is
            // recycled.
            name = view.findViewById(R.id.fb_theme_name);
        }
    }
}
