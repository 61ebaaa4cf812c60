/*
 * Binds swatches in item_color_swatch rows in one of two ways chosen by mode. In mode 2 each item
 * is a File that Picasso loads into the swatch image. Any other mode treats items as Integer
 * colours, paints each as a ColorDrawable, sets the row background from colorScheme when one is
 * set, and reports taps to the listener. An item of the wrong type fails with ClassCastException
 * in onBindViewHolder.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

import app.listeners.SwatchSelectListener;
import h7.hamzio.emuithemeotg.R;
import model.ColorTheme;

/**
 * A row of swatches: colours (Integer items) that tell the listener which one was tapped, drawn
 * over the colour scheme's background when there is one, or pictures (File items, mode 2).
 */
public final class ColorSwatchAdapter extends RecyclerView.Adapter<ColorSwatchAdapter.Holder> {
    public final List items;
    public final SwatchSelectListener listener;
    public final int mode;
    /**
     * Not final and read on each bind, so rows bound before it is set keep their old background
     * until they are bound again.
     */
    public ColorTheme colorScheme;

    public static final class Holder extends RecyclerView.ViewHolder {
        public final ImageView swatch;

        public Holder(View view) {
            super(view);
            swatch = view.findViewById(R.id.swatch);
        }
    }

    public ColorSwatchAdapter(List items, SwatchSelectListener listener, int mode) {
        this.items = items;
        this.listener = listener;
        this.mode = mode;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color_swatch, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        if (mode == 2) {
            Picasso.get().load((File) items.get(position)).into(holder.swatch);
            return;
        }
        int color = (Integer) items.get(position);
        holder.swatch.setImageDrawable(new android.graphics.drawable.ColorDrawable(color));
        if (colorScheme != null) {
            holder.itemView.setBackgroundColor(colorScheme.background);
        }
        // The colour is captured at bind time, but the position is read at tap time, so it follows
        // later moves and can be RecyclerView.NO_POSITION while the row is being removed.
        holder.itemView.setOnClickListener(v -> listener.onSwatchSelected(color, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
