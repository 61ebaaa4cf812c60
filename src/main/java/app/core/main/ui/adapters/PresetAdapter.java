/*
 * Shows the dark presets in ThemeAdapter's holder and item_color_preset row. At each bind it picks
 * which of three action bar colours to draw, based on the stored "actinbar" setting.
 */
package app.core.main.ui.adapters;

import static h7.hamzio.emuithemeotg.MainActivity.pref_colors;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import h7.hamzio.emuithemeotg.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of dark presets, drawn as ThemeAdapter draws themes, with the action bar variant that
 * "actinbar" names.
 */
public class PresetAdapter extends RecyclerView.Adapter<ThemeAdapter.Holder> {
    public List<PresetItem> items;
    private final Context context;

    public PresetAdapter(ArrayList<PresetItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    /**
     * Replaces the whole list and rebinds every row; a null list shows nothing.
     */
    public void setItems(List<PresetItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public ThemeAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ThemeAdapter.Holder(LayoutInflater.from(context).inflate(R.layout.item_color_preset, parent, false));
    }

    @Override
    public void onBindViewHolder(ThemeAdapter.Holder holder, int position) {
        PresetItem item = items.get(position);
        // Read at every bind: "02" picks actionbar2 and "03" picks actionbar3. "01", a missing
        // setting or any other value picks actionbar, and a changed setting shows after a rebind.
        String variant = pref_colors.getString("actinbar", "01");
        holder.bind(item, "02".equals(variant) ? item.actionbar2 : "03".equals(variant) ? item.actionbar3 : item.actionbar, position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
