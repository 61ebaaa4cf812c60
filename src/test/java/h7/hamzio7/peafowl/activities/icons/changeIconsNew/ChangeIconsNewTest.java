/*
 * Robolectric tests of the icon-changing screen. Each test builds ChangeIconsNew, switches its
 * bottom tabs with tab(), and drives a pick or an import until the activity finishes. Success is
 * judged by the IconsMode preference and by icon files written under ThemeFiles' directories.
 * Failure is judged by a toast, a hidden loading view and an activity left open. Tests that need
 * served packs start ContentServer and install PACK before building the activity, and the @Before
 * step resets the AppConfig flags the process shares.
 */
package h7.hamzio7.peafowl.activities.icons.changeIconsNew;

import static h7.hamzio7.peafowl.activities.icons.ChangeIconsTest.PACK;
import static h7.hamzio7.peafowl.activities.icons.ChangeIconsTest.installPack;
import static h7.hamzio7.peafowl.activities.icons.ChangeIconsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import android.graphics.Bitmap;

import app.theme3.ThemeFiles;
import ads.ipc.AppConfig;
import h7.hamzio.emuithemeotg.R;
import h7.hamzio.emuithemeotg.stubs.ContentServer;
import h7.hamzio7.peafowl.activities.icons.changeIconsNew.ui.custom.Custom;
import h7.hamzio7.peafowl.activities.icons.changeIconsNew.ui.palette.Palette;
import model.IconPack;
import stats.StatsTracker;
import storage.FileUtils;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChangeIconsNewTest {

    /** Earlier tests of this process may have left a premade theme open or the user pro. */
    @Before
    public void newTheme() {
        AppConfig.isPremade = false;
        AppConfig.isPro = false;
    }

    /**
     * Clicks the bottom-navigation item and idles the main looper so the navigation transaction
     * commits. It then returns the destination now shown, read as the primary navigation fragment
     * of the NavHostFragment's child manager, which callers cast to the tab's fragment class.
     */
    static Fragment tab(ChangeIconsNew activity, int itemId) {
        activity.findViewById(itemId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_change_icons_new);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void theFiveTabsSwitchShowTheirListsAndAProPackPickApplies() throws Exception {
        ContentServer.start();
        installPack();
        ChangeIconsNew activity = Robolectric.buildActivity(ChangeIconsNew.class).setup().get();
        StatsTracker shapeless = (StatsTracker) tab(activity, R.id.navigation_shapeless);
        // The shapeless list fills asynchronously, so the test polls until both served items are
        // in the adapter before reading them.
        waitFor(() -> shapeless.adapter.getCount() == 2);
        assertEquals("shapeless_green", shapeless.adapter.getJsonItem(0).getString("_id"));
        Custom custom = (Custom) tab(activity, R.id.navigation_custom);
        // The pack installed before the activity was built appears as the first entry of the
        // Custom tab.
        assertEquals(PACK, ((IconPack) custom.adapter.getItem(0)).packageName);
        assertTrue(tab(activity, R.id.navigation_import).requireView().findViewById(R.id.btn_import).isShown());
        Palette palette = (Palette) tab(activity, R.id.navigation_palette);
        assertEquals("p_orange", palette.adapter.getJsonItem(0).getString("_id"));
        StatsTracker adaptive = (StatsTracker) tab(activity, R.id.navigation_adaptive);
        assertEquals("adaptive_blue", adaptive.adapter.getJsonItem(0).getString("_id"));

        // adaptive_red is a pro pack: it downloads and applies as a free one does.
        GridView grid = adaptive.binding.grid;
        // getView builds a fresh cell for position 1 that is not attached to the grid, and
        // clicking its preview runs the listener a real tap would.
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.preview).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The spinner shows right after the click while the pack is fetched, and the activity
        // finishing is the sign that applying has completed.
        assertEquals(View.VISIBLE, adaptive.binding.spinner.rootView.getVisibility());
        waitFor(activity::isFinishing);
        assertEquals("ADAPTIVE", FileUtils.prefs.getString("IconsMode", null));
        assertTrue(new File(ThemeFiles.getAdaptiveIconsDirectory(activity), "com.android.settings.png").exists());
    }

    @Test
    public void anInstalledPackPickedInItsTabIsApplied() throws Exception {
        ContentServer.start();
        installPack();
        ChangeIconsNew activity = Robolectric.buildActivity(ChangeIconsNew.class).setup().get();
        Custom custom = (Custom) tab(activity, R.id.navigation_custom);
        GridView grid = (GridView) custom.binding.first;
        // Here the cell's root is clicked rather than a preview child, picking the installed pack
        // at position 0.
        grid.getAdapter().getView(0, null, grid).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(activity::isFinishing);
        // An installed pack sets the mode to CUSTOM and writes its icons into the custom directory
        // rather than the adaptive one.
        assertEquals("CUSTOM", FileUtils.prefs.getString("IconsMode", null));
        assertTrue(new File(ThemeFiles.getCustomIconsDirectory(activity), "com.android.settings.png").exists());
    }

    @Test
    public void importIconsImportsThePickedZip() throws Exception {
        ChangeIconsNew activity = Robolectric.buildActivity(ChangeIconsNew.class).setup().get();
        Fragment importTab = tab(activity, R.id.navigation_import);
        File zip = new File(activity.getCacheDir(), "picked.zip");
        // Builds a zip of two 192 by 192 PNGs named by package name, which the import below
        // accepts.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            for (String name : new String[]{"com.android.settings.png", "com.google.android.dialer.png"}) {
                out.putNextEntry(new ZipEntry(name));
                Bitmap.createBitmap(192, 192, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        importTab.requireView().findViewById(R.id.btn_import).performClick();
        ShadowActivity shadow = shadowOf(activity);
        // btn_import starts a GET_CONTENT picker for result, and the test answers it with the
        // zip's file Uri as if the user had chosen it.
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(zip)));
        // The loading view is already visible once the result arrives, before the import finishes.
        assertEquals(View.VISIBLE, importTab.requireView().findViewById(R.id.loading).getVisibility());
        waitFor(activity::isFinishing);
        assertEquals("ADAPTIVE", FileUtils.prefs.getString("IconsMode", null));
        // Imported icons are renamed: com.android.settings.png lands as settings.png and
        // com.google.android.dialer.png as phone.png, both in the plain icons directory.
        String icons = ThemeFiles.getIconsDirectory(activity);
        assertTrue(new File(icons, "settings.png").exists());
        assertTrue(new File(icons, "phone.png").exists());
    }

    @Test
    public void aPickedFileThatIsNoZipIsNotImported() throws Exception {
        ChangeIconsNew activity = Robolectric.buildActivity(ChangeIconsNew.class).setup().get();
        Fragment importTab = tab(activity, R.id.navigation_import);
        File notZip = new File(activity.getCacheDir(), "picked.txt");
        java.nio.file.Files.write(notZip.toPath(), "icons".getBytes());
        importTab.requireView().findViewById(R.id.img_import).performClick();
        ShadowActivity shadow = shadowOf(activity);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(notZip)));
        // Plain text under a .txt name fails the import, which is reported by a single toast that
        // the test polls for.
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertEquals(activity.getString(R.string.icons_import_failed), ShadowToast.getTextOfLatestToast());
        // After the failure the loading view is hidden again and the screen stays open for another
        // try.
        assertEquals(View.GONE, importTab.requireView().findViewById(R.id.loading).getVisibility());
        assertFalse(activity.isFinishing());
    }
}
