/*
 * Inflates the icon-change layout and resolves its tabs and grid. Each of its two nested bindings
 * is bound once and published under two names, for the screens that use either name.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;

import app.ui.binding.SpinnerBinding;
import h7.hamzio.emuithemeotg.R;

/**
 * View holder of layout activity_change_icons (ChangeIcons and ChangeIconsPalette). The empty
 * state is also the retry bar, and the apply progress is also the list's spinner.
 */
public final class ChangeIconsBinding {
    public final LinearLayout root;
    public final TabLayout defaultTabs;
    public final TabLayout paletteTabs;
    public final GridView iconsGrid;
    public final LinearLayout emptyPacks;
    public final ErrorViewBinding emptyState;
    public final ErrorViewBinding bottomBar;
    public final SpinnerBinding progress;
    public final SpinnerBinding spinner;

    private ChangeIconsBinding(LinearLayout root) {
        this.root = root;
        defaultTabs = root.findViewById(R.id.default_tabs);
        paletteTabs = root.findViewById(R.id.palette_tabs);
        iconsGrid = root.findViewById(R.id.icons_grid);
        emptyPacks = root.findViewById(R.id.empty_packs);
        // emptyState and bottomBar are the same object, so showing or hiding one also shows or
        // hides the other. ErrorViewBinding.bind throws when the empty_state view has no retry
        // button.
        emptyState = bottomBar = ErrorViewBinding.bind(root.findViewById(R.id.empty_state));
        // progress and spinner likewise share one SpinnerBinding for the loading view.
        progress = spinner = SpinnerBinding.bind(root.findViewById(R.id.loading));
    }

    public static ChangeIconsBinding inflate(LayoutInflater inflater) {
        // The layout's root must be a LinearLayout, or the cast fails.
        return new ChangeIconsBinding((LinearLayout) inflater.inflate(R.layout.activity_change_icons, null, false));
    }
}
