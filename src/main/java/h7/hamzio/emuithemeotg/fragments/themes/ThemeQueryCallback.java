package h7.hamzio.emuithemeotg.fragments.themes;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import c.h.b.b.o.e_2;
import c.h.b.b.o.j_2;
import c.h.d.v.h_2;
import c.h.d.v.w;
import c.h.d.v.y;

import app.core.base.ui.themes.ThemeAdapter;
import app.core.base.ui.themes.Theme;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Handles a first page. It replaces themes, gives the adapter the new list, stops the refresh
 * spinner and attaches a pagination listener.
 */
public final class ThemeQueryCallback implements e_2<y> {
    public final ThemeAdapter adapter;
    public final SwipeRefreshLayout swipeRefresh;
    /**
     * Kept so the pagination listener continues in the same order.
     */
    public final String sortField;
    public final w.a sortDirection;
    public final RecyclerView recyclerView;

    public ThemeQueryCallback(ThemeAdapter adapter, SwipeRefreshLayout swipeRefresh, String sortField, w.a sortDirection, RecyclerView recyclerView) {
        this.adapter = adapter;
        this.swipeRefresh = swipeRefresh;
        this.sortField = sortField;
        this.sortDirection = sortDirection;
        this.recyclerView = recyclerView;
    }

    @Override
    public void a(j_2<y> given) {
        try {
            if (!given.o())
                return;

            // A new list is created rather than clearing the old one, and the adapter receives
            // this new reference below.
            Fragment_Themes.themes = new ArrayList<>();
            for (h_2 document : given.k()) {
                // A missing name, preview or sku field throws, which abandons the page before the
                // adapter is updated.
                String theme_name = Objects.requireNonNull(document.b("fb_theme_name")).toString();
                String theme_preview = Objects.requireNonNull(document.b("fb_theme_preview")).toString();
                String theme_sku = Objects.requireNonNull(document.b("fb_theme_sku")).toString();
                String theme_id = document.c();

                Theme theme = new Theme(theme_name, theme_preview, theme_sku, theme_id);

                Fragment_Themes.themes.add(theme);

            }
            adapter.themeList = Fragment_Themes.themes;
            adapter.a_4.b();

            // An empty result throws here at index -1. The catch below still stops the spinner,
            // and lastSnapshot keeps its old value.
            Fragment_Themes.lastSnapshot = given.k().d().get(given.k().size() - 1);
            swipeRefresh.setRefreshing(false);
            PaginationScrollListener scrollListener = new PaginationScrollListener(this);
            recyclerView.g(scrollListener);


        } catch (Exception e) {
            swipeRefresh.setRefreshing(false);
            e.printStackTrace();

        }
    }
}
