package h7.hamzio.emuithemeotg.utils;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.core.base.util.ItemClickHelper;

/**
 * The item click helper under the name the older screens use.
 */
public class RecyclerTouchListener extends ItemClickHelper {

    public interface ClickListener extends ItemClickHelper.OnItemClickListener {
    }

    public RecyclerTouchListener(Context context, RecyclerView recyclerView, ClickListener listener) {
        super(context, recyclerView, listener);
    }
}
