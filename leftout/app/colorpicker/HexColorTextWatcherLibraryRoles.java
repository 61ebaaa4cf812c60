/*
 * Reacts to a change in the gallery search text. It copies the SearchView's field text into the
 * view's state and sets the visibility of two of its views. When a GalleryCallback is attached and
 * the query differs from the one seen on the previous call, it filters the gallery themes by name
 * and rebinds the grid. The switch has only a default branch, so every mode value takes this path.
 */
package app.colorpicker;

import android.text.Editable;
import android.text.TextUtils;
import android.widget.GridView;

import androidx.appcompat.widget.SearchView;

import h7.hamzio7.peafowl.activities.GalleryActivity;

import app.themes.GalleryCallback;

import org.json.JSONArray;

/**
 * Left out of the build: HexColorTextWatcher's library role, appcompat SearchView's query text
 * watcher (package-private internals) with the gallery's name filter inlined; the gallery filters
 * in GalleryCallback.
 */
final class HexColorTextWatcherLibraryRoles {
    // 0: RGB hex field, 1: HSL hex field, otherwise the gallery search field
    Object target;

    void onTextChanged(CharSequence s, int mode) {
        switch (mode) {
            default:
                SearchView searchView = (SearchView) target;
                Editable searchableText = searchView.z.getText();
                searchView.k0 = searchableText;
                boolean isEmpty = TextUtils.isEmpty(searchableText);
                searchView.v(!isEmpty);
                // visibility stays 0 (View.VISIBLE) only when i0 is set, b0 is clear and the text
                // is empty, and in that case E gets 8 (View.GONE); in every other case G gets 8.
                int visibility = 0;
                if (!searchView.i0 || searchView.b0 || !isEmpty) {
                    visibility = 8;
                } else {
                    searchView.E.setVisibility(8);
                }
                searchView.G.setVisibility(visibility);
                searchView.r();
                searchView.u();
                // j0 holds the text stored at the end of the previous call, so repeating the same
                // query does not filter again.
                if (searchView.U != null && !TextUtils.equals(s, searchView.j0)) {
                    GalleryCallback galleryCallback = (GalleryCallback) searchView.U;
                    String query = s.toString();
                    GalleryActivity galleryActivity = galleryCallback.activity;
                    JSONArray jSONArray = galleryActivity.themes;
                    // With no themes loaded, or an empty array, the adapter is left as it was.
                    if (jSONArray != null && jSONArray.length() > 0) {
                        app.adapters.ThemeAdapter themeAdapter = galleryActivity.themesAdapter;
                        // The filtered result replaces the adapter data before the change is
                        // announced and the adapter is set on the grid again.
                        themeAdapter.data = GalleryActivity.filterByName(galleryActivity, galleryActivity.themes, query);
                        themeAdapter.notifyDataSetChanged();
                        ((GridView) galleryActivity.binding.themesGrid).setAdapter(galleryActivity.themesAdapter);
                    }
                }
                searchView.j0 = s.toString();
                return;
        }
    }
}
