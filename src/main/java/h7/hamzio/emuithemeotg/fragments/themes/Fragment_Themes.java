package h7.hamzio.emuithemeotg.fragments.themes;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import c.h.b.b.o.f_2;
import c.h.b.b.o.h0;
import c.h.b.b.o.j_2;
import c.h.b.b.o.l_2;
import c.h.d.v.h_2;
import c.h.d.v.w;
import c.h.d.v.y;

import com.google.firebase.firestore.FirebaseFirestore;

import f.i.f.a;

import app.core.base.ui.themes.ThemeAdapter;
import app.core.base.ui.themes.Theme;
import app.core.base.util.ItemClickHelper;

import h7.hamzio.emuithemeotg.R;

import java.util.ArrayList;

/**
 * Grid of themes from the Firestore "fb_themes" collection, loaded in pages of 5 and sortable from
 * the toolbar menu.
 */
public class Fragment_Themes extends Fragment implements ItemClickHelper.OnItemClickListener {

    /**
     * These are static so PaginationScrollListener and ThemeQueryCallback can reach them. All
     * instances share one copy.
     */
    public static c.h.d.v.c_2 themesCollection;
    public static h_2 lastSnapshot;
    public static ArrayList<Theme> themes;
    public static boolean userScrolling = false;
    /**
     * Set when a page returns fewer than 5 documents. Every fresh load resets it so paging can
     * resume.
     */
    public static boolean reachedEnd = false;
    public static GridLayoutManager layoutManager;
    public String sortField = "sort";
    public w.a sortDirection = w.a.DESCENDING;
    public SwipeRefreshLayout swipeRefresh;
    public ThemeAdapter adapter;
    public RecyclerView recyclerView;

    /**
     * Requests the first 5 documents ordered by sortFieldC. On success, ThemeQueryCallback
     * replaces the list and attaches paging for later pages. Failures are only printed.
     */
    public static void loadThemes(String sortFieldC, w.a sortDirectionC, ThemeAdapter adapterC, SwipeRefreshLayout swipeRefreshC, RecyclerView recyclerViewC) {
        recyclerViewC.setAdapter(adapterC);
        j_2<y> snapshotsTask = themesCollection.d(sortFieldC, sortDirectionC).b(5).a();
         ThemeQueryCallback querySnapshotTaskListener = new ThemeQueryCallback(adapterC, swipeRefreshC, sortFieldC, sortDirectionC,recyclerViewC);
        ((h0) snapshotsTask).c(l_2.a, querySnapshotTaskListener);
        f_2 failureListener = e -> {
            e.printStackTrace();
        };
        ((h0) snapshotsTask).e(l_2.a, failureListener);
    }

    @Override
    public void G(Bundle bundle) {
        super.G(bundle);
    }

    @Override
    public View J(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_themes, viewGroup, false);
        // themes can still be null on first creation. The callback hands the adapter a new list
        // when the first page arrives.
        adapter = new ThemeAdapter(i(), themes);
        themesCollection = FirebaseFirestore.b().a("fb_themes");
        recyclerView = inflate.findViewById(R.id.rv_themes);
        layoutManager = new GridLayoutManager(i(), 2, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.p.add(new ItemClickHelper(i(), recyclerView, this));
        Toolbar toolbar = inflate.findViewById(R.id.mToolbar);
        toolbar.setOverflowIcon(a.d(j0(), R.drawable.ic_sort));
        toolbar.setOnMenuItemClickListener(menuItem -> {
            w.a ASCENDING = w.a.ASCENDING;
            w.a DESCENDING = w.a.DESCENDING;
            Log.d("ContentValues", "onMenuItemClick: " + menuItem.getTitle().toString());
            menuItem.setChecked(true);

            // Direction resets to descending on every pick, and a field pick keeps the last chosen
            // direction only if it was descending. For example, choosing "likes" after "name"
            // sorts likes descending. Choosing a direction keeps the current field.
            reachedEnd = false;
            sortDirection = DESCENDING;
            switch (menuItem.getItemId()) {
                case R.id.m_sort_ascend:
                    sortDirection = ASCENDING;
                    break;
                case R.id.m_sort_date:
                    sortField = "sort";
                    break;
                case R.id.m_sort_descend:
                    sortDirection = DESCENDING;
                    break;
                case R.id.m_sort_downloads:
                    sortField = "downloads";
                    break;
                case R.id.m_sort_likes:
                    sortField = "likes";
                    break;
                case R.id.m_sort_name:
                    // Sorting by name always switches to ascending.
                    sortDirection = ASCENDING;
                    sortField = "fb_theme_name_low";
                    break;
            }
            loadThemes(sortField, sortDirection, adapter, swipeRefresh,recyclerView);
            return true;
        });

        swipeRefresh = inflate.findViewById(R.id.swipeContainer);

        swipeRefresh.setOnRefreshListener(() -> {
            reachedEnd = false;
            loadThemes(sortField, sortDirection, adapter, swipeRefresh,recyclerView);
        });
        swipeRefresh.setColorSchemeResources(R.color.Accent, R.color.Accent, R.color.Accent, R.color.Accent);
        reachedEnd = false;
        // The first load is always descending, matching the initial sortDirection.
        loadThemes(sortField, w.a.DESCENDING, adapter, swipeRefresh,recyclerView);

        return inflate;
    }


    @Override
    public void onItemClick(View v, int position) {
        // If the lookup or launch throws, for example when themes is null or shorter than
        // position, the list is reloaded.
        try {
            Theme theme = themes.get(position);
            Intent intent = new Intent(f(), Theme_preview.class);
            intent.putExtra("fb_theme_id", theme.id);
            s0(intent);

        } catch (Exception e) {
            e.printStackTrace();
            loadThemes(sortField, sortDirection, adapter, swipeRefresh,recyclerView);
        }


    }



}
