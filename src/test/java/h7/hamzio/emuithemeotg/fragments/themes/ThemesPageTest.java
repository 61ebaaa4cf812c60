/*
 * Drives MainActivity's themes screen under Robolectric against theme documents that addTheme
 * writes to the fb_themes collection before the activity is built. After each step that posts
 * work, idle advances the simulated main-looper clock by 100 ms so queries and layout settle
 * before the RecyclerView is read. touch turns a list of y positions into one down, move and up
 * gesture, used both to scroll the list for the next page and to pull the refresh layout. The
 * first test covers paging, sorting from the toolbar menu, reloading and opening a preview. The
 * second covers a sort on a field that no document holds.
 */
package h7.hamzio.emuithemeotg.fragments.themes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.firestore.FirebaseFirestore;

import h7.hamzio.emuithemeotg.MainActivity;
import h7.hamzio.emuithemeotg.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ThemesPageTest {

    /**
     * Writes one theme with every field the list and preview read, including a lower-cased copy of
     * the name. When categories is null the key is left out entirely rather than stored as null.
     * The trailing idle runs the write's main-thread work before the caller builds the activity.
     */
    public static void addTheme(String name, int sort, Object categories) {
        Map<String, Object> theme = new HashMap<>();
        theme.put("fb_theme_name", name);
        theme.put("fb_theme_name_low", name.toLowerCase());
        theme.put("fb_theme_preview", "https://assets.example/themes/" + name + "/p.jpg");
        theme.put("fb_theme_sku", name);
        theme.put("fb_theme_base", "base " + name);
        theme.put("sort", sort);
        if (categories != null) {
            theme.put("fb_theme_categories", categories);
        }
        FirebaseFirestore.getInstance().collection("fb_themes").add(theme);
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * The holder must be laid out. findViewHolderForAdapterPosition returns null for rows off
     * screen, so such positions throw here.
     */
    static String name(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView).getText().toString();
    }

    /**
     * The first y becomes ACTION_DOWN, the last ACTION_UP and those between ACTION_MOVE, with
     * event times 10 ms apart. Repeating the last y, as the callers do, releases the finger
     * without further movement. ys needs at least two values: with only one, the single event is a
     * down with no up.
     */
    static void touch(View list, float x, float... ys) {
        for (int i = 0; i < ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            list.dispatchTouchEvent(MotionEvent.obtain(0, i * 10, action, x, ys[i], 0));
        }
        idle();
    }

    @Test
    // A phone's height, where the first page's third row is laid out.
    @Config(qualifiers = "h560dp")
    public void listsPagesOfFiveSortsReloadsAndOpensATheme() {
        // Each theme's sort value equals its name's suffix. T7 at the top therefore shows that the
        // initial order runs from the highest sort down.
        for (int i = 1; i <= 7; i++) {
            addTheme("T" + i, i, null);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        RecyclerView list = main.findViewById(R.id.rv_themes);
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("T7", name(list, 0));

        // Dragging from y 250 to 0 scrolls to the end of the five rows, which loads the rest. 5
        // plus the remaining 2 gives 7, and the last entry is T1, the lowest sort.
        touch(list, 100, 250, 200, 150, 100, 50, 0, 0);
        assertEquals(7, list.getAdapter().getItemCount());
        assertEquals("T1", Fragment_Themes.themes.get(6).name);

        Toolbar toolbar = main.findViewById(R.id.mToolbar);
        Menu menu = toolbar.getMenu();
        // Choosing name sort queries again, putting T1 first. Exactly one of the two direction
        // items stays checked.
        menu.performIdentifierAction(R.id.m_sort_name, 0);
        idle();
        assertEquals("T1", name(list, 0));
        assertTrue(menu.findItem(R.id.m_sort_name).isChecked());
        assertNotEquals(menu.findItem(R.id.m_sort_descend).isChecked(), menu.findItem(R.id.m_sort_ascend).isChecked());

        // The pull's touch arms paging (the spinner's end, which calls the listener, is not drawn
        // here); the reload starts paging afresh, so T5, last of the old first page, stays.
        addTheme("A0", 8, null);
        SwipeRefreshLayout swipe = main.findViewById(R.id.swipeContainer);
        // A downward drag from the top of the swipe layout is the pull gesture that arms paging.
        touch(swipe, 100, 0, 50, 100, 150, 200, 250, 300, 300);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        idle();
        // A0 was added after the first query, so seeing it at the top proves the reload fetched
        // again.
        assertEquals("A0", name(list, 0));

        touch(list, 100, 250, 200, 150, 100, 50, 0, 0);
        assertEquals(8, list.getAdapter().getItemCount());
        assertEquals("T5", Fragment_Themes.themes.get(5).name);
        // Scrolls back so that row 0's holder is laid out before its bounds are read.
        list.scrollToPosition(0);
        idle();

        View first = list.findViewHolderForAdapterPosition(0).itemView;
        // Down and up at the same point inside row 0 form a tap, which starts Theme_preview for
        // A0.
        touch(list, first.getLeft() + 10, first.getTop() + 10, first.getTop() + 10);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(Theme_preview.class.getName(), opened.getComponent().getClassName());
        // The started intent is replayed into a real Theme_preview, so its extras fill the name
        // and base fields.
        Theme_preview preview = Robolectric.buildActivity(Theme_preview.class, opened).setup().get();
        idle();
        assertEquals("A0", ((TextView) preview.findViewById(R.id.fb_preview_name)).getText().toString());
        assertEquals("base A0", ((TextView) preview.findViewById(R.id.fb_preview_base)).getText().toString());
    }

    @Test
    public void sortingByAFieldNoThemeHasEmptiesTheListAndStopsTheSpinner() {
        // Only one theme exists, so an empty list afterwards can only come from the likes sort.
        // The spinner is switched on first so that turning it off can be observed.
        addTheme("T1", 1, null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        SwipeRefreshLayout swipe = main.findViewById(R.id.swipeContainer);
        swipe.setRefreshing(true);
        ((Toolbar) main.findViewById(R.id.mToolbar)).getMenu().performIdentifierAction(R.id.m_sort_likes, 0);
        idle();
        assertEquals(0, ((RecyclerView) main.findViewById(R.id.rv_themes)).getAdapter().getItemCount());
        assertFalse(swipe.isRefreshing());
    }
}
