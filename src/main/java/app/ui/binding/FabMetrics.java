package app.ui.binding;

import android.widget.LinearLayout;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

/**
 * The binding of layout sheet_done: its button is fab.
 */
public final class FabMetrics {

    // 1 selects the collapsed metrics, anything else the extended ones
    public final int mode;

    public final ExtendedFloatingActionButton fab;


    /**
     * Always selects the extended metrics (mode 0).
     */
    public FabMetrics(LinearLayout layout, ExtendedFloatingActionButton fab) {
        this.mode = 0;
        this.fab = fab;
    }
}
