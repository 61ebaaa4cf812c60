/*
 * Handles the result of a first-page themes query. It rebuilds the shared theme list from the
 * returned documents, points the adapter at it, records the last document for paging and stops the
 * refresh spinner. Only then does it attach a PaginationScrollListener, so later pages can be
 * requested only after a first page has loaded.
 */
package h7.hamzio.emuithemeotg.fragments.themes;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;

import app.core.base.ui.themes.ThemeAdapter;
import app.core.base.ui.themes.Theme;

import java.util.ArrayList;
import java.util.Objects;

public final class ThemeQueryCallback implements OnCompleteListener<QuerySnapshot> {
    public final ThemeAdapter adapter;
    public final SwipeRefreshLayout swipeRefresh;
    /**
     * The sort is kept so the attached scroll listener asks for later pages in the same order.
     */
    public final String sortField;
    public final Query.Direction sortDirection;
    public final RecyclerView recyclerView;

    public ThemeQueryCallback(ThemeAdapter adapter, SwipeRefreshLayout swipeRefresh, String sortField, Query.Direction sortDirection, RecyclerView recyclerView) {
        this.adapter = adapter;
        this.swipeRefresh = swipeRefresh;
        this.sortField = sortField;
        this.sortDirection = sortDirection;
        this.recyclerView = recyclerView;
    }

    @Override
    public void onComplete(Task<QuerySnapshot> given) {
        try {
            // An unsuccessful task returns here without touching the spinner; the failure listener
            // in loadThemes stops it and shows the message.
            if (!given.isSuccessful())
                return;

            Fragment_Themes.themes = new ArrayList<>();
            // allThemes refers to the same list object, not a copy, so pages appended later appear
            // in both.
            Fragment_Themes.allThemes = Fragment_Themes.themes;
            for (DocumentSnapshot document : given.getResult()) {
                String theme_name = Objects.requireNonNull(document.get("fb_theme_name")).toString();
                String theme_preview = Objects.requireNonNull(document.get("fb_theme_preview")).toString();
                String theme_sku = Objects.requireNonNull(document.get("fb_theme_sku")).toString();
                String theme_id = document.getId();

                Theme theme = new Theme(theme_name, theme_preview, theme_sku, theme_id);
                theme.setCategories(document.get("fb_theme_categories"));

                Fragment_Themes.themes.add(theme);

            }
            adapter.themeList = Fragment_Themes.themes;
            adapter.notifyDataSetChanged();

            // With zero documents, index -1 throws; the catch then stops the spinner, and no
            // scroll listener is attached.
            Fragment_Themes.lastSnapshot = given.getResult().getDocuments().get(given.getResult().size() - 1);
            swipeRefresh.setRefreshing(false);
            PaginationScrollListener scrollListener = new PaginationScrollListener(this);
            recyclerView.addOnScrollListener(scrollListener);


        } catch (Exception e) {
            // Any error while building the list ends up here, leaving the spinner stopped and no
            // paging attached.
            swipeRefresh.setRefreshing(false);
            e.printStackTrace();

        }
    }
}
