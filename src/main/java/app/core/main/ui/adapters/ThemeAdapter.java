/*
 * Binds ThemeItems to item_color_preset rows. The Holder and the colour parser are shared with
 * PresetAdapter and SchemeAdapter in this package. Each bind sets the frame, action bar,
 * background, accent text and name, so a recycled row keeps nothing of its last item.
 */
package app.core.main.ui.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import h7.hamzio.emuithemeotg.R;
import h7.hamzio.emuithemeotg.fragments.colors.Fragment_Colors;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of light themes: each shows its name in its accent on its background under its action bar,
 * the selected one framed.
 */
public class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.Holder> {
    public List<ThemeItem> items;
    private final Context context;

    public ThemeAdapter(ArrayList<ThemeItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    /**
     * Swaps the list and rebinds every row; a null list shows an empty row.
     */
    public void setItems(List<ThemeItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_color_preset, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Light themes have one action bar colour, passed here as the item's actionbar.
        holder.bind(items.get(position), items.get(position).actionbar, position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Color.parseColor takes forms such as "#RRGGBB" and "#AARRGGBB". Any RuntimeException it
     * throws, as for a malformed string, gives Color.GRAY instead of failing the bind.
     */
    static int color(String value) {
        try {
            return Color.parseColor(value);
        } catch (RuntimeException e) {
            return Color.GRAY;
        }
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final View actionbar;
        final TextView name;

        Holder(View view) {
            super(view);
            actionbar = view.findViewById(R.id.preset_actionbar);
            name = view.findViewById(R.id.preset_name);
        }

        void bind(ThemeItem item, String actionbarColor, int position) {
            // The frame compares against the static Fragment_Colors.selectedPosition, which
            // PresetAdapter also reads, so the same index is framed in both rows.
            itemView.setBackgroundColor(position == Fragment_Colors.selectedPosition
                    ? ContextCompat.getColor(itemView.getContext(), R.color.Accent) : Color.TRANSPARENT);
            actionbar.setBackgroundColor(color(actionbarColor));
            name.setBackgroundColor(color(item.background));
            name.setTextColor(color(item.accent));
            // Premium items show their name through the pro_item format string.
            name.setText(item.premium ? itemView.getContext().getString(R.string.pro_item, item.name) : item.name);
        }
    }
}
