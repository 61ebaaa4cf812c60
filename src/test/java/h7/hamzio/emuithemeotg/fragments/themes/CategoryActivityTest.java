/*
 * Checks that Category_Activity, started with a cat_num extra, lists only the themes tagged with
 * that category. It also checks that tapping a theme opens it with its id, and that the error view
 * replaces the list when nothing matches. Themes are written with the ThemesPageTest helpers, and
 * MainActivity is launched once before any category screen.
 */
package h7.hamzio.emuithemeotg.fragments.themes;

import static h7.hamzio.emuithemeotg.fragments.themes.ThemesPageTest.addTheme;
import static h7.hamzio.emuithemeotg.fragments.themes.ThemesPageTest.idle;
import static h7.hamzio.emuithemeotg.fragments.themes.ThemesPageTest.name;
import static h7.hamzio.emuithemeotg.fragments.themes.ThemesPageTest.touch;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import h7.hamzio.emuithemeotg.MainActivity;
import h7.hamzio.emuithemeotg.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CategoryActivityTest {

    /**
     * Passes the category under "cat_num" and idles so loading finishes before the caller inspects
     * the activity.
     */
    static Category_Activity open(int category) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Category_Activity.class).putExtra("cat_num", category);
        Category_Activity activity = Robolectric.buildActivity(Category_Activity.class, intent).setup().get();
        idle();
        return activity;
    }

    @Test
    public void showsTheThemesOfItsCategoryOrItsEmptyView() {
        // Sea is tagged with categories 1 and 2 and Sky with 2 only, so category 1 holds one
        // theme, category 2 both and category 3 none.
        addTheme("Sea", 1, Arrays.asList(1, 2));
        addTheme("Sky", 2, Arrays.asList(2));
        Robolectric.buildActivity(MainActivity.class).setup();
        idle();

        Category_Activity first = open(1);
        RecyclerView list = first.findViewById(R.id.rv_themesList);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Sea", name(list, 0));
        assertEquals(View.GONE, first.findViewById(R.id.errorView).getVisibility());
        View item = list.getChildAt(0);
        // Touches 10 px inside the first row's top-left corner. The started intent should carry
        // that theme's id under fb_theme_id.
        touch(list, item.getLeft() + 10, item.getTop() + 10, item.getTop() + 10);
        Intent opened = shadowOf(first).getNextStartedActivity();
        assertEquals(first.themes.get(0).id, opened.getStringExtra("fb_theme_id"));

        assertEquals(2, open(2).themes.size());
        // With no matching theme, the error view shows and the list is GONE.
        Category_Activity empty = open(3);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.errorView).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.rv_themesList).getVisibility());
    }
}
