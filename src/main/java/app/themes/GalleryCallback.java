/*
 * Receives the downloaded gallery data for GalleryActivity. onResult reads both arrays on the
 * calling thread, then posts one block to the handler that stores the themes and fills the
 * category adapter and the chips. That block also sets the themes grid, checks "All" and hides the
 * spinner. onFailure posts the error state in the same way. Typing in the search field swaps the
 * adapter's data for a name-filtered copy of the stored themes.
 */
package app.themes;

import android.view.View;
import android.widget.GridView;

import androidx.appcompat.widget.SearchView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.theme3.JsonCallback;
import app.ui.binding.SpinnerBinding;
import h7.hamzio.emuithemeotg.R;
import h7.hamzio7.peafowl.activities.GalleryActivity;

/**
 * Receives the theme list (on the download's thread; the screen is updated on the main thread)
 * and the search field's text, which filters the themes by name.
 */
public final class GalleryCallback implements JsonCallback, SearchView.OnQueryTextListener {
    public final GalleryActivity activity;

    public GalleryCallback(GalleryActivity activity) {
        this.activity = activity;
    }

    /** The list holds "themes" and "categories"; each category also gets a chip. */
    @Override
    public void onResult(JSONObject json) throws JSONException {
        // A missing key throws JSONException here, before anything is posted, so the screen is
        // left as it was.
        JSONArray themes = json.getJSONArray("themes");
        JSONArray categories = json.getJSONArray("categories");
        // activity.themes is set inside this posted block. Until the block runs, onQueryTextChange
        // sees null and ignores typing.
        activity.handler.post(() -> {
            activity.themes = themes;
            activity.categoryAdapter.setJsonItems(categories);
            ChipGroup chips = (ChipGroup) activity.binding.m;
            for (int i = 0; i < categories.length(); i++) {
                JSONObject category = categories.optJSONObject(i);
                Chip chip = new Chip(activity);
                chip.setCheckable(true);
                // GalleryChipListener reads this id back as the category number. optInt gives 0
                // when "cat_num" is missing.
                chip.setId(category.optInt("cat_num"));
                chip.setText(category.optString("category"));
                chips.addView(chip);
            }
            activity.themesAdapter.setJsonItems(themes);
            ((GridView) activity.binding.p).setAdapter(activity.themesAdapter);
            chips.check(R.id.chip_all);
            ((SpinnerBinding) activity.binding.q).rootView.setVisibility(View.GONE);
        });
    }

    @Override
    public void onFailure() {
        activity.handler.post(() -> activity.setContentVisible(false));
    }

    @Override
    public boolean onQueryTextChange(String query) {
        JSONArray themes = activity.themes;
        // With no list loaded yet, or an empty one, typing changes nothing.
        if (themes != null && themes.length() > 0) {
            activity.themesAdapter.data = GalleryActivity.filterByName(activity, themes, query);
            activity.themesAdapter.notifyDataSetChanged();
            ((GridView) activity.binding.p).setAdapter(activity.themesAdapter);
        }
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves the submit to the SearchView's default handling; filtering
        // already happens on every change.
        return false;
    }
}
