/*
 * Loads further pages of themes as the user drags the grid to its bottom. onScrollStateChanged
 * marks a drag. onScrolled checks that the last item is visible and that no page is pending or
 * past the end, then asks for the next 5 documents after lastSnapshot, using the sort stored in
 * the ThemeQueryCallback that created it. appendThemes adds the results to the shared list and
 * updates lastSnapshot and reachedEnd.
 */
package h7.hamzio.emuithemeotg.fragments.themes;

import android.widget.AbsListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;

import app.core.base.ui.themes.ThemeAdapter;
import app.core.base.ui.themes.Theme;

import java.util.Objects;

public class PaginationScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Supplies the sort field, the direction and the adapter to refresh, so each page follows the
     * order of the load that attached this listener.
     */
    public final ThemeQueryCallback callback;

    public PaginationScrollListener(ThemeQueryCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

        // The list-view touch-scroll constant has the same value as RecyclerView's dragging state,
        // so this fires when a finger starts dragging; flings and scrolls made from code do not
        // set the flag.
        if (newState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
            Fragment_Themes.userScrolling =
                    true;
        }


    }

    /**
     * Appends one page to Fragment_Themes.themes. A failed task adds nothing and leaves
     * lastSnapshot and reachedEnd as they were, so the same page can be requested again on the
     * next drag.
     */
    public static void appendThemes(ThemeAdapter adapter, Task<QuerySnapshot> given) {

        if (!given.isSuccessful()) {

            return;
        }

        for (DocumentSnapshot document : given.getResult()) {
            // Name, preview and sku must be present; a document lacking one makes requireNonNull
            // throw, which ends the loop with the earlier documents already added.
            String theme_name = Objects.requireNonNull(document.get("fb_theme_name")).toString();
            String theme_preview = Objects.requireNonNull(document.get("fb_theme_preview")).toString();
            String theme_sku = Objects.requireNonNull(document.get("fb_theme_sku")).toString();
            String theme_id = document.getId();

            Theme theme = new Theme(theme_name, theme_preview, theme_sku, theme_id);
            theme.setCategories(document.get("fb_theme_categories"));

            Fragment_Themes.themes.add(theme);

        }

        adapter.notifyDataSetChanged();

        // A page of 3 sets reachedEnd, while a full page of 5 leaves it false so the next drag
        // asks again; an empty page changes neither field.
        if (given.getResult().size() > 0) {
            Fragment_Themes.lastSnapshot = given.getResult().getDocuments().get(given.getResult().size() - 1);
            if (given.getResult().size() < 5) {
                Fragment_Themes.reachedEnd = true;
            }
        }

    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        // End check example: with 10 items, first visible position 6 and 4 children, 6 + 4 equals
        // 10, so the last item is on screen.
        int firstVisibleItem = Fragment_Themes.layoutManager.findFirstVisibleItemPosition();
        int visibleItemCount = Fragment_Themes.layoutManager.getChildCount();
        int totalItemCount = Fragment_Themes.layoutManager.getItemCount();

        // userScrolling is cleared before the request, so one gesture asks for at most one page,
        // and no page is asked for while the previous one is still on its way.
        if (Fragment_Themes.userScrolling && firstVisibleItem + visibleItemCount == totalItemCount && !Fragment_Themes.reachedEnd
                && !Fragment_Themes.pageLoading) {
            Fragment_Themes.userScrolling = false;
            Fragment_Themes.pageLoading = true;

            // Retrieve the next 5 items.
            Query baseQuery = Fragment_Themes.themesCollection.orderBy(callback.sortField, callback.sortDirection);

            // Build a query that starts after the last loaded document
            DocumentSnapshot startSnapshot = Fragment_Themes.lastSnapshot;
            // startAfter continues right after the last loaded document in the same order, so no
            // document is repeated.
            Query nextQuery = baseQuery.startAfter(startSnapshot);
            Task<QuerySnapshot> nextSnapshotsTask = nextQuery.limit(5).get();
            OnCompleteListener<QuerySnapshot> nextQuerySnapshotTaskListener = given -> {
                // Cleared whether the task succeeded or not, so a failed page can be retried.
                Fragment_Themes.pageLoading = false;
                appendThemes(callback.adapter, given);
            };


            nextSnapshotsTask.addOnCompleteListener(TaskExecutors.MAIN_THREAD, nextQuerySnapshotTaskListener);


        }
    }



}
