package utils;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.core.base.util.ItemClickHelper;

/** The item click helper under the name the palette screens use. */
public class RecyclerItemListener extends ItemClickHelper {

    public interface OnItemClickListener extends ItemClickHelper.OnItemClickListener {
    }

    public RecyclerItemListener(Context context, RecyclerView recyclerView, OnItemClickListener listener) {
        super(context, recyclerView, listener);
    }
}
