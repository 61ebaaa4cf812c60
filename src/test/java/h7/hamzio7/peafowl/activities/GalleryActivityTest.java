/*
 * Robolectric tests that start the gallery against the stub content server and check what it shows
 * and starts. They cover the three themes loaded into the grid, filtering by chip and by search,
 * the error view with its retry, and the create button, settings sheet and theme-manager menu
 * entry. freshState wraps every test in Starts.resetModes. openGallery is the shared way in, and
 * ThemePreviewActivityTest reuses it; it returns only once the grid holds exactly three children,
 * so no assertion runs on a half-loaded list.
 */
package h7.hamzio7.peafowl.activities;

import static h7.hamzio7.Starts.launcher;
import static h7.hamzio7.Starts.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.chip.ChipGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ads.ipc.AppConfig;
import app.settings.SettingsSheet;
import databinding.ErrorViewBinding;
import h7.hamzio.emuithemeotg.R;
import h7.hamzio.emuithemeotg.stubs.ContentServer;
import h7.hamzio7.Starts;

@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {

    @Before
    @After
    public void freshState() throws ReflectiveOperationException {
        Starts.resetModes();
    }

    /** The gallery started from its launcher entry, its theme list loaded from the content server. */
    static GalleryActivity openGallery() throws InterruptedException {
        GalleryActivity gallery = launcher(GalleryActivity.class).get();
        GridView grid = (GridView) gallery.binding.p;
        // Waiting for both an adapter and three children means loading has finished and every
        // theme has a cell; asserting any sooner could see an empty grid.
        waitFor(() -> grid.getAdapter() != null && grid.getChildCount() == 3);
        return gallery;
    }

    /**
     * Joins the label text of each grid child with single spaces: cells Ocean, Forest and Sunset
     * give "Ocean Forest Sunset", and trim drops the trailing space.
     */
    private static String names(GridView grid) {
        // Idling the main looper first lets pending filter and layout work reach the grid, so the
        // names reflect the last click or query.
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.append(((TextView) grid.getChildAt(i).findViewById(R.id.cat_name_text)).getText()).append(' ');
        }
        return names.toString().trim();
    }

    @Test
    public void theThemesComeFromTheServerAndChipsAndSearchFilterThem() throws Exception {
        GalleryActivity gallery = openGallery();
        GridView grid = (GridView) gallery.binding.p;
        // The themes keep the server's order.
        assertEquals("Ocean Forest Sunset", names(grid));
        // Ocean carries the paid badge, while Forest's badge is INVISIBLE rather than GONE, so it
        // keeps its space in the cell.
        assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById(R.id.paidTheme).getVisibility());
        assertEquals(View.INVISIBLE, grid.getChildAt(1).findViewById(R.id.paidTheme).getVisibility());
        assertEquals(View.GONE, gallery.findViewById(R.id.loading).getVisibility());

        ChipGroup chips = (ChipGroup) gallery.binding.m;
        // The third chip is the Dark category, and clicking it narrows the grid to the two themes
        // tagged Dark.
        assertEquals("Dark", ((TextView) chips.getChildAt(2)).getText().toString());
        chips.getChildAt(2).performClick();
        assertEquals("Ocean Sunset", names(grid));

        // The categories chip switches the grid from theme names to upper-case category names.
        gallery.findViewById(R.id.chip_categories).performClick();
        assertEquals("DARK LIGHT", names(grid));
        // Tapping LIGHT lists Forest and Sunset, so Sunset belongs to both Dark and Light.
        grid.getChildAt(1).performClick();
        assertEquals("Forest Sunset", names(grid));

        // After returning to all themes, the query "SUN" matches only Sunset, which shows the
        // search ignores case.
        gallery.findViewById(R.id.chip_all).performClick();
        MenuItem search = ((Toolbar) gallery.findViewById(androidx.appcompat.R.id.action_bar)).getMenu().findItem(R.id.action_search);
        search.expandActionView();
        ((SearchView) search.getActionView()).setQuery("SUN", false);
        assertEquals("Sunset", names(grid));
    }

    @Test
    public void aMissingListShowsTheErrorViewAndRetryLoadsAgain() throws Exception {
        // ContentServer.start returns the stub's base address, and the finally block puts
        // content.server back to it so that later tests load normally.
        String server = ContentServer.start();
        try {
            // A path with no list behind it makes the load fail: the error view appears and the
            // loading indicator is hidden.
            System.setProperty("content.server", server + "/none");
            GalleryActivity gallery = launcher(GalleryActivity.class).get();
            View error = ((ErrorViewBinding) gallery.binding.o).root;
            waitFor(() -> error.getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, gallery.findViewById(R.id.loading).getVisibility());

            // This address is expected to fail as well, so the first retry hides the error view at
            // once and then brings it back.
            System.setProperty("content.server", "http://127.0.0.1:1");
            View retry = ((ErrorViewBinding) gallery.binding.o).retry;
            retry.performClick();
            assertEquals(View.GONE, error.getVisibility());
            waitFor(() -> error.getVisibility() == View.VISIBLE);

            // With the real address, the second retry loads all three themes and the error view
            // stays hidden.
            System.setProperty("content.server", server);
            retry.performClick();
            GridView grid = (GridView) gallery.binding.p;
            waitFor(() -> grid.getAdapter() != null && grid.getChildCount() == 3);
            assertEquals(View.GONE, error.getVisibility());
        } finally {
            System.setProperty("content.server", server);
        }
    }

    @Test
    public void createOpensTheEditorForANewThemeAndTheMenuTheSettingsAndTheThemeManager() throws Exception {
        GalleryActivity gallery = openGallery();
        ((GridView) gallery.binding.p).getChildAt(1).performClick();
        Robolectric.buildActivity(ThemePreviewActivity.class, shadowOf(gallery).getNextStartedActivity()).setup();
        ((View) gallery.binding.n).performClick();
        Intent create = shadowOf(gallery).getNextStartedActivity();
        assertEquals(CreateThemeActivity.class.getName(), create.getComponent().getClassName());
        Robolectric.buildActivity(CreateThemeActivity.class, create).setup();
        assertFalse("a new theme is made in the create folders", AppConfig.isPremade);

        shadowOf(gallery).clickMenuItem(R.id.settings);
        // Idling lets the fragment transaction commit before the sheet is looked up by its
        // Settings tag.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(gallery.getSupportFragmentManager().findFragmentByTag("Settings") instanceof SettingsSheet);

        // With no matching activity installed, this menu entry only shows the not_huawei toast and
        // starts nothing.
        shadowOf(gallery).clickMenuItem(R.id.themes_app);
        assertEquals(gallery.getString(R.string.not_huawei), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(gallery.getApplication()).getNextStartedActivity());

        // Registering an activity with a MAIN/LAUNCHER filter under this component makes the same
        // entry start it instead.
        ComponentName manager = new ComponentName("com.android.thememanager", "com.android.thememanager.Main");
        shadowOf(gallery.getPackageManager()).addActivityIfNotPresent(manager);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(gallery.getPackageManager()).addIntentFilterForActivity(manager, filter);
        shadowOf(gallery).clickMenuItem(R.id.themes_app);
        assertEquals(manager, shadowOf(gallery.getApplication()).getNextStartedActivity().getComponent());
    }
}
