/*
 * Shows themes from the Firestore collection "fb_themes" in a two-column grid, five documents per
 * page. loadThemes asks for the first page, and ThemeQueryCallback replaces the shared list and
 * attaches a PaginationScrollListener. That listener fetches later pages, starting after
 * lastSnapshot, when the user drags to the bottom. The static fields are the state these three
 * classes share, so a reload must reset them, as loadThemes and the callers that clear reachedEnd
 * do. The toolbar sort menu and swipe-to-refresh reload from the first page, and tapping a tile
 * opens its preview.
 */
package h7.hamzio.emuithemeotg.fragments.themes;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;

import com.google.firebase.firestore.FirebaseFirestore;

import androidx.core.content.ContextCompat;

import app.core.base.ui.themes.ThemeAdapter;
import app.core.base.ui.themes.Theme;
import app.core.base.util.ItemClickHelper;

import h7.hamzio.emuithemeotg.R;

import java.util.ArrayList;

public class Fragment_Themes extends Fragment implements ItemClickHelper.OnItemClickListener {

    /**
     * Assigned in onCreateView before the first loadThemes call, which reads it.
     */
    public static CollectionReference themesCollection;
    /**
     * Last document of the most recently loaded page; the next page query starts after it.
     */
    public static DocumentSnapshot lastSnapshot;
    /**
     * The list the adapter shows; it is replaced on each first-page load and appended to by later
     * pages.
     */
    public static ArrayList<Theme> themes;
    /** The loaded themes, which Category_Activity filters by category. */
    public static ArrayList<Theme> allThemes = new ArrayList<>();
    /**
     * Set by a drag gesture and cleared when a page is requested, so only user scrolling triggers
     * paging.
     */
    public static boolean userScrolling = false;
    /**
     * True once a page comes back with fewer than 5 documents; it blocks page requests until a
     * reload clears it.
     */
    public static boolean reachedEnd = false;
    /** Set while a next page is on its way, so the same page is not asked for twice. */
    public static boolean pageLoading = false;
    /**
     * Shared so the scroll listener can read the visible and total item positions.
     */
    public static GridLayoutManager layoutManager;
    /**
     * Field and direction of the current order; the menu handler changes them and then reloads.
     */
    public String sortField = "sort";
    public Query.Direction sortDirection = Query.Direction.DESCENDING;
    public SwipeRefreshLayout swipeRefresh;
    public ThemeAdapter adapter;
    public RecyclerView recyclerView;

    /**
     * Requests the first 5 documents ordered by sortFieldC. Paging starts afresh: the previous
     * load's listener is removed, and on success ThemeQueryCallback replaces the list and attaches
     * paging for later pages. A failure stops the spinner and shows its message.
     */
    public static void loadThemes(String sortFieldC, Query.Direction sortDirectionC, ThemeAdapter adapterC, SwipeRefreshLayout swipeRefreshC, RecyclerView recyclerViewC) {
        // Without this, the listener from an earlier load would keep paging with its old sort
        // alongside the new one.
        recyclerViewC.clearOnScrollListeners();
        userScrolling = false;
        pageLoading = false;
        recyclerViewC.setAdapter(adapterC);
        // The 5 here must match the page size in PaginationScrollListener, which treats a shorter
        // page as the end.
        Task<QuerySnapshot> snapshotsTask = themesCollection.orderBy(sortFieldC, sortDirectionC).limit(5).get();
         ThemeQueryCallback querySnapshotTaskListener = new ThemeQueryCallback(adapterC, swipeRefreshC, sortFieldC, sortDirectionC,recyclerViewC);
        // Both listeners run on the main thread, so they can touch views directly.
        snapshotsTask.addOnCompleteListener(TaskExecutors.MAIN_THREAD, querySnapshotTaskListener);
        OnFailureListener failureListener = e -> {
            e.printStackTrace();
            swipeRefreshC.setRefreshing(false);
            Toast.makeText(swipeRefreshC.getContext(), e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
        };
        snapshotsTask.addOnFailureListener(TaskExecutors.MAIN_THREAD, failureListener);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_themes, viewGroup, false);
        // themes holds whatever the previous load left, which is null on first creation; the
        // completing query later points adapter.themeList at the fresh list.
        adapter = new ThemeAdapter(getContext(), themes);
        themesCollection = FirebaseFirestore.getInstance().collection("fb_themes");
        recyclerView = inflate.findViewById(R.id.rv_themes);
        layoutManager = new GridLayoutManager(getContext(), 2, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.addOnItemTouchListener(new ItemClickHelper(getContext(), recyclerView, this));
        Toolbar toolbar = inflate.findViewById(R.id.mToolbar);
        toolbar.setOverflowIcon(ContextCompat.getDrawable(requireContext(), R.drawable.ic_sort));
        toolbar.setOnMenuItemClickListener(menuItem -> {
            Query.Direction ASCENDING = Query.Direction.ASCENDING;
            Query.Direction DESCENDING = Query.Direction.DESCENDING;
            Log.d("ContentValues", "onMenuItemClick: " + menuItem.getTitle().toString());
            menuItem.setChecked(true);

            // A new sort starts from the first page, so the end flag is cleared; otherwise paging
            // would stay blocked.
            reachedEnd = false;
            // Direction is reset to descending first, so options that only choose a field sort
            // descending. For example, picking likes gives likes descending, and picking ascending
            // next keeps likes and flips the order; name is the one field that also forces
            // ascending.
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
        // The first load always sorts descending, which matches the starting value of
        // sortDirection.
        loadThemes(sortField, Query.Direction.DESCENDING, adapter, swipeRefresh,recyclerView);

        return inflate;
    }


    @Override
    public void onItemClick(View v, int position) {
        try {
            // position is the tapped adapter position, and the preview screen receives only the
            // document id.
            Theme theme = themes.get(position);
            Intent intent = new Intent(getActivity(), Theme_preview.class);
            intent.putExtra("fb_theme_id", theme.id);
            startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
            // Any failure here, such as themes not holding that position, reloads the first page
            // instead of opening a preview.
            loadThemes(sortField, sortDirection, adapter, swipeRefresh,recyclerView);
        }


    }



}
