package h7.hamzio.emuithemeotg.fragments.themes;

import android.widget.AbsListView;

import androidx.recyclerview.widget.RecyclerView;

import c.h.b.b.h.i.u6;
import c.h.b.b.o.e_2;
import c.h.b.b.o.h0;
import c.h.b.b.o.j_2;
import c.h.b.b.o.l_2;
import c.h.d.v.h0.l0;
import c.h.d.v.h0.m0;
import c.h.d.v.h0.m_2;
import c.h.d.v.h_2;
import c.h.d.v.j0.d;
import c.h.d.v.j0.q;
import c.h.d.v.w;
import c.h.d.v.y;
import c.h.e.a.s;

import app.core.base.ui.themes.ThemeAdapter;
import app.core.base.ui.themes.Theme;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Fetches the next page of 5 when a user-started scroll reaches the last item.
 */
public class PaginationScrollListener extends RecyclerView.q {
    public final ThemeQueryCallback callback;

    public PaginationScrollListener(ThemeQueryCallback a) {
        callback = a;
    }

    @Override
    public void a(RecyclerView recyclerView, int newState) {

        // Only touch scrolls arm the next fetch, so scrolling the list from code does not load
        // pages.
        if (newState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
            Fragment_Themes.userScrolling =
                    true;
        }


    }

    /**
     * Appends one page to the shared themes list. A page shorter than 5 marks the end. For
     * example, 12 documents arrive as pages of 5, 5 and 2, and the page of 2 sets reachedEnd. An
     * unsuccessful task changes nothing.
     */
    public static void appendThemes(ThemeAdapter adapter, j_2<y> given) {

        if (!given.o()) {

            return;
        }

        for (h_2 document : given.k()) {
            String theme_name = Objects.requireNonNull(document.b("fb_theme_name")).toString();
            String theme_preview = Objects.requireNonNull(document.b("fb_theme_preview")).toString();
            String theme_sku = Objects.requireNonNull(document.b("fb_theme_sku")).toString();
            String theme_id = document.c();

            Theme theme = new Theme(theme_name, theme_preview, theme_sku, theme_id);

            Fragment_Themes.themes.add(theme);

        }

        adapter.a_4.b();

        // An empty page leaves lastSnapshot unchanged and does not set reachedEnd, so the next
        // touch scroll requests the same page again.
        if (given.k().size() > 0) {
            Fragment_Themes.lastSnapshot = given.k().d().get(given.k().size() - 1);
            if (given.k().size() < 5) {
                Fragment_Themes.reachedEnd = true;
            }
        }

    }

    @Override
    public void b(RecyclerView recyclerView, int dx, int dy) {

        int firstVisibleItem = Fragment_Themes.layoutManager.j1();
        int visibleItemCount = Fragment_Themes.layoutManager.y();
        int totalItemCount = Fragment_Themes.layoutManager.I();

        // userScrolling is cleared before the request, so one gesture asks for at most one page.
        if (Fragment_Themes.userScrolling && firstVisibleItem + visibleItemCount == totalItemCount && !Fragment_Themes.reachedEnd) {
            Fragment_Themes.userScrolling = false;

            // Retrieve the next 5 items.
            w baseQuery = Fragment_Themes.themesCollection.d(callback.sortField, callback.sortDirection);

            // Build a query that starts after the last loaded document
            h_2 startSnapshot = Fragment_Themes.lastSnapshot;
            // Builds a start-after bound from lastSnapshot with one value per orderBy of the base
            // query. The document key path takes the document's key, and every other field takes
            // its value in that document.
            u6.J(startSnapshot, "Provided snapshot must not be null.");
            if (!startSnapshot.a()) {
                throw new IllegalArgumentException("Can't use a DocumentSnapshot for a document that doesn't exist for "
                        + "startAfter" + "().");
            }
            d document = startSnapshot.c_4;
            ArrayList<s> boundValues = new ArrayList<>();
            for (l0 orderBy : baseQuery.a_4.d()) {
                if (orderBy.b.equals(c.h.d.v.j0.j_2.b)) {
                    boundValues.add(q.m(baseQuery.b.b, document.a_4));
                    continue;
                }
                s value = document.b(orderBy.b);
                // A field holding a pending server timestamp, or a missing field, cannot serve as
                // a bound. These throw out of the scroll callback.
                if (u6.W1(value)) {
                    throw new IllegalArgumentException("Invalid query. You are trying to start or end a query using a document for which the field '"
                            + orderBy.b
                            + "' is an uncommitted server timestamp. (Since the value of this field is unknown, you cannot start/end a query with it.)");
                }
                if (value == null) {
                    throw new IllegalArgumentException("Invalid query. You are trying to start or end a query using a document for which the field '"
                            + orderBy.b + "' (used as the orderBy) does not exist.");
                }
                boundValues.add(value);
            }
            m_2 bound = new m_2(boundValues, false);
            m0 baseCore = baseQuery.a_4;
            // Copies the base query core, changing only the start bound.
            m0 startAfterCore = new m0(baseCore.e, baseCore.f, baseCore.d, baseCore.a_4, baseCore.g, baseCore.h, bound, baseCore.j);

            w nextQuery = new w(startAfterCore, baseQuery.b);
            // Uses the same page size of 5 as loadThemes, which the end check in appendThemes
            // relies on.
            j_2<y> nextSnapshotsTask = nextQuery.b(5).a();
            e_2<y> nextQuerySnapshotTaskListener = given -> appendThemes(callback.adapter, given);


            h0<y> task = (h0<y>) nextSnapshotsTask;
            task.c(l_2.a, nextQuerySnapshotTaskListener);


        }
    }



}
