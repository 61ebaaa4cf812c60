/*
 * Inflates the layout of one list tab and keeps its grid and loading spinner for the tab's
 * fragment.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;

import app.ui.binding.SpinnerBinding;
import h7.hamzio.emuithemeotg.R;

/**
 * View holder of layout fragment_icons_list, the list tabs of ChangeIconsNew.
 */
public final class IconsTabBinding {
    public final FrameLayout root;
    public final GridView grid;
    public final SpinnerBinding spinner;

    private IconsTabBinding(FrameLayout root) {
        this.root = root;
        grid = root.findViewById(R.id.icons_grid);
        spinner = SpinnerBinding.bind(root.findViewById(R.id.loading));
    }

    public static IconsTabBinding inflate(LayoutInflater inflater, ViewGroup container) {
        // The container supplies only layout params. With attach set to false, the fragment
        // returns root and the fragment manager adds it. The layout's root must be a FrameLayout.
        return new IconsTabBinding((FrameLayout) inflater.inflate(R.layout.fragment_icons_list, container, false));
    }
}
