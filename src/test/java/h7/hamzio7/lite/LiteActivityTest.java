/*
 * Tests the lite screen as the launcher starts it. Both tests open it the same way and wait until
 * five previews each show a bitmap. The first test checks the extracted asset files, the fullMode
 * flag and the toolbar title. The second clicks each card and checks that it starts the right
 * editor or adds the colours sheet.
 */
package h7.hamzio7.lite;

import static h7.hamzio7.Starts.launcher;
import static h7.hamzio7.Starts.shows;
import static h7.hamzio7.Starts.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import ads.ipc.AppConfig;
import app.settings.ColorsSheet;
import app.ui.binding.MainScreenBinding;
import h7.hamzio7.Starts;
import h7.hamzio7.peafowl.activities.appsicons.AppsIcons;
import h7.hamzio7.peafowl.activities.icons.ChangeShape;

@RunWith(RobolectricTestRunner.class)
public class LiteActivityTest {

    /**
     * Runs before and after each test, so the static flags and image loader one test leaves behind
     * never reach the next test or another test class in the same JVM.
     */
    @Before
    @After
    public void freshState() throws ReflectiveOperationException {
        Starts.resetModes();
    }

    private static LiteActivity openLite() throws InterruptedException {
        LiteActivity lite = launcher(LiteActivity.class).get();
        MainScreenBinding screen = lite.binding.mainScreen;
        // Asset extraction and image loading finish off the main thread, so the test waits until
        // every preview holds a real bitmap before it asserts anything.
        waitFor(() -> shows(screen.icon1) && shows(screen.iconSett1) && shows(screen.iconFiles4)
                && shows(screen.iconPhone1) && shows(screen.wallpaper));
        return lite;
    }

    @Test
    public void theBundledAssetsAreExtractedAndPreviewed() throws Exception {
        LiteActivity lite = openLite();
        // resetModes sets fullMode to true, so this fails unless the lite screen itself turned it
        // off.
        assertFalse(AppConfig.fullMode);
        for (String part : new String[]{"def_icons/phone.png", "def_sett_icons/ic_settings_wifi.png",
                "def_files_icons/apps.png", "def_phone_icons/dial_num_1_blk.png", "home_wallpaper_0.jpg"}) {
            // Each part is also the failure message, so a failed check names the missing file
            // under themeDir.
            assertTrue(part, new File(lite.themeDir, part).isFile());
        }
        assertEquals("ios14", lite.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void theCardsOpenTheirEditors() throws Exception {
        LiteActivity lite = openLite();
        MainScreenBinding screen = lite.binding.mainScreen;
        ShadowActivity shadow = shadowOf(lite);
        View[] cards = {screen.cardSettings, screen.cardFiles, screen.cardPhone};
        String[] folders = {"settings", "files", "phone"};
        for (int i = 0; i < 3; i++) {
            cards[i].performClick();
            // getNextStartedActivity takes the oldest queued intent off the queue, so each pass of
            // the loop sees only the intent its own click started.
            Intent intent = shadow.getNextStartedActivity();
            assertEquals(AppsIcons.class.getName(), intent.getComponent().getClassName());
            assertEquals(folders[i], intent.getStringExtra("folder"));
            // The default passed for "pick" is the opposite of the expected value, so a missing
            // extra fails. For example, when i is 0 the test expects true and the default is
            // false.
            assertEquals(i < 2, intent.getBooleanExtra("pick", i == 2));
        }
        screen.cardIcons.performClick();
        assertEquals(ChangeShape.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        screen.cardColors.performClick();
        // Drains the main looper so the sheet's fragment transaction commits before the tag
        // lookup.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(lite.getSupportFragmentManager().findFragmentByTag("colors") instanceof ColorsSheet);
    }
}
