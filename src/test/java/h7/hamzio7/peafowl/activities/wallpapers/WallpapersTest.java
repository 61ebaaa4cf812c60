/*
 * Robolectric tests of the wallpaper screen as opened from the theme editor. A category tap swaps
 * the grid to that category's wallpapers, and back returns to the categories. A wallpaper tap, or
 * an image picked with the fab, is written to the theme's wallpaper file and checked byte for byte
 * against the served files. A second test points the content server at an offline path to show the
 * retry bar, then shows that a retry loads the list.
 */
package h7.hamzio7.peafowl.activities.wallpapers;

import static h7.hamzio7.Starts.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import h7.hamzio.emuithemeotg.R;
import h7.hamzio.emuithemeotg.stubs.ContentServer;
import h7.hamzio7.Starts;
import h7.hamzio7.peafowl.activities.CreateThemeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class WallpapersTest {
    /**
     * Served files of the city category, read from disk by a path relative to the working
     * directory so their bytes can be compared with the written wallpaper.
     */
    private static final String CITY = "stubs/content/github.com/example-dev/example-assets/raw/master/#palette/wallpapers/city/";

    private CreateThemeActivity editor;

    @Before
    public void setUp() throws ReflectiveOperationException {
        Starts.resetModes();
        ContentServer.start();
        editor = Robolectric.buildActivity(CreateThemeActivity.class).setup().get();
    }


    /**
     * Opens Wallpapers with the intent the editor's card started. It then waits until either the
     * categories have loaded or the retry bar is up, so it serves both the success and the failure
     * test.
     */
    private Wallpapers open() throws InterruptedException {
        editor.findViewById(R.id.card_wallpaper).performClick();
        Wallpapers screen = Robolectric.buildActivity(Wallpapers.class, shadowOf(editor).getNextStartedActivity()).setup().get();
        waitFor(() -> screen.adapter.getCount() > 0 || screen.binding.bottomBar.root.getVisibility() == View.VISIBLE);
        return screen;
    }

    /**
     * Builds a fresh cell from whatever adapter the grid holds at the time, so the same position
     * means a category or a wallpaper depending on the view shown.
     */
    private static View cell(Wallpapers screen, int position) {
        return screen.grid.getAdapter().getView(position, null, screen.grid);
    }

    @Test
    public void aCategoryShowsItsWallpapersAndATapSetsTheThemesWallpaper() throws Exception {
        Wallpapers screen = open();
        assertEquals(2, screen.adapter.getCount());
        assertEquals(View.GONE, screen.binding.spinner.rootView.getVisibility());
        View city = cell(screen, 1);
        assertEquals("CITY", ((TextView) city.findViewById(R.id.cat_name_text)).getText().toString());
        city.performClick();
        assertSame(screen.wallpaperLoader, screen.grid.getAdapter());
        assertEquals(2, screen.grid.getAdapter().getCount());

        screen.getOnBackPressedDispatcher().onBackPressed();
        assertSame(screen.adapter, screen.grid.getAdapter());
        assertFalse(screen.isFinishing());

        // The first click reopens CITY, and the second, now hitting the wallpaper adapter, picks
        // 1.jpg.
        cell(screen, 1).performClick();
        cell(screen, 1).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitFor(screen::isFinishing);
        assertEquals(screen.getString(R.string.done), ShadowToast.getTextOfLatestToast());
        File wallpaper = new File(app.theme3.ThemeFiles.getWallpaperFilePath(screen));
        assertArrayEquals(Files.readAllBytes(Paths.get(CITY + "1.jpg")), Files.readAllBytes(wallpaper.toPath()));

        // A second screen is opened from the same editor, and the picked 0.jpg replaces the
        // wallpaper file written above.
        Wallpapers own = open();
        own.binding.fab.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(own).getNextStartedActivityForResult();
        assertEquals(101, pick.requestCode);
        assertEquals("image/*", pick.intent.getType());
        shadowOf(own).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File(CITY + "0.jpg").getAbsoluteFile())));
        waitFor(own::isFinishing);
        assertArrayEquals(Files.readAllBytes(Paths.get(CITY + "0.jpg")), Files.readAllBytes(wallpaper.toPath()));
    }

    @Test
    public void aFailedListOffersARetry() throws Exception {
        String server = System.getProperty("content.server");
        Wallpapers screen;
        try {
            // The offline path holds only while the screen opens. Restoring it in finally lets the
            // retry reach the working server and load both categories.
            System.setProperty("content.server", server + "/offline");
            screen = open();
        } finally {
            System.setProperty("content.server", server);
        }
        assertEquals(View.VISIBLE, screen.binding.bottomBar.root.getVisibility());
        assertEquals(View.GONE, screen.binding.spinner.rootView.getVisibility());
        screen.binding.bottomBar.retry.performClick();
        assertEquals(View.GONE, screen.binding.bottomBar.root.getVisibility());
        waitFor(() -> screen.adapter.getCount() == 2);
    }
}
