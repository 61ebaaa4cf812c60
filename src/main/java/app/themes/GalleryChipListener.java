/*
 * Each change in chip selection is turned into an adapter choice for the gallery grid. Theme
 * filters also store the selected filter on the activity and refresh the themes adapter's data.
 */
package app.themes;

import android.widget.GridView;

import com.google.android.material.chip.ChipGroup;

import java.util.List;

import h7.hamzio.emuithemeotg.R;
import h7.hamzio7.peafowl.activities.GalleryActivity;

/**
 * The gallery's chips: "All" shows every theme, "Categories" the category grid, and a category's
 * chip (its id is the category number) only that category's themes.
 */
public final class GalleryChipListener implements ChipGroup.OnCheckedStateChangeListener {
    public final GalleryActivity activity;

    public GalleryChipListener(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(ChipGroup group, List<Integer> checkedIds) {
        // When the selection is cleared, it is treated as "All". Only the first checked id is
        // used.
        int checked = checkedIds.isEmpty() ? R.id.chip_all : checkedIds.get(0);
        GridView grid = (GridView) activity.binding.p;
        if (checked == R.id.chip_categories) {
            grid.setAdapter(activity.categoryAdapter);
            return;
        }
        // "All" is stored as 0, which means no filter. Any other chip's id is kept as the category
        // number.
        activity.selectedFilter = checked == R.id.chip_all ? 0 : checked;
        // Before the theme list arrives, only the adapter is set. GalleryCallback fills the data
        // later.
        if (activity.themes != null) {
            activity.themesAdapter.data = activity.selectedFilter == 0 ? activity.themes
                    : GalleryActivity.filterByCategory(activity.themes, activity.selectedFilter);
            activity.themesAdapter.notifyDataSetChanged();
        }
        grid.setAdapter(activity.themesAdapter);
    }
}
