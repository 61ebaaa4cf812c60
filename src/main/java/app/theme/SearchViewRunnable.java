/*
 * Runnable that acts on a SearchView by an action code: 0 calls its s() method, and any other code
 * clears the cursor of its suggestions adapter.
 */
package app.theme;

import androidx.appcompat.widget.SearchView;

import adapter.CursorBackedAdapter;

public final class SearchViewRunnable implements Runnable {
    public final int action;
    public final SearchView view;

    public SearchViewRunnable(SearchView searchView, int action) {
        this.action = action;
        this.view = searchView;
    }

    @Override
    public final void run() {
        switch(this.action) {
            case 0:
                this.view.s();
                return;
            default:
                SearchView searchView = this.view;
                CursorBackedAdapter suggestionsAdapter = searchView.c0;
                // The cursor is cleared only when the c0 adapter is a SuggestionsCursorAdapter; a
                // null or other adapter is left untouched.
                if (suggestionsAdapter instanceof SuggestionsCursorAdapter) {
                    suggestionsAdapter.setCursor(null);
                }
        }
    }
}
