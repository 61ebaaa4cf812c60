/*
 * Exercises the Settings activity as opened from MainActivity's menu. It covers the UI-version
 * spinner and its stored values, downloading and clearing files in external storage, the social
 * links, the rating, the alternative-save switch and the version label. Before each test, setUp
 * starts the local ContentServer stub and a fresh MainActivity. Work finishing off the main thread
 * is waited for with await, which polls while advancing the main looper.
 */
package h7.hamzio.emuithemeotg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.firebase.firestore.FirebaseFirestore;

import h7.hamzio.emuithemeotg.stubs.ContentServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Collections;
import java.time.Duration;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * The activity whose menu opens Settings; stored values are read back through MainActivity's
     * static preference fields.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        ContentServer.start();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Clicks open_settings, asserts the started intent names Settings, and builds that activity
     * from the intent MainActivity started. Idling then lets posted setup work run. Each call
     * builds a fresh Settings, which is how reopening is checked.
     */
    private Settings open() {
        assertTrue(shadowOf(main).clickMenuItem(R.id.open_settings));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.class.getName(), intent.getComponent().getClassName());
        Settings settings = Robolectric.buildActivity(Settings.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return settings;
    }

    /**
     * Polls up to 200 rounds. Each round advances the looper clock by 20 ms and sleeps 20 ms of
     * real time, so the wait gives up after about 4 s (200 × 20 ms). The real sleep lets other
     * threads progress while the looper step runs what they post to the main thread. The final
     * assert fails the test if the condition never held.
     */
    private static void await(BooleanSupplier done) {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            LockSupport.parkNanos(20_000_000);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Text of the assets status label.
     */
    private static String state(Settings settings) {
        return ((TextView) settings.findViewById(R.id.sett_txt_assets_state)).getText().toString();
    }

    @Test
    public void theUiFlavourIsStoredAndShownAgainOnReopening() {
        Spinner spinner = open().findViewById(R.id.sett_ui_version);
        // Spinner position 4 is expected to store "miui12" and UI 12 and to clear emui. Position 1
        // sets emui and UI 9. Reopening shows the stored position selected again.
        spinner.setSelection(4);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("miui12", MainActivity.pref_settings.getString("ui_version", null));
        assertEquals(12, MainActivity.pref_settings.getInt("UI", 0));
        assertFalse(MainActivity.emui);
        assertEquals(4, ((Spinner) open().findViewById(R.id.sett_ui_version)).getSelectedItemPosition());

        ((Spinner) open().findViewById(R.id.sett_ui_version)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MainActivity.emui);
        assertEquals(9, MainActivity.pref_settings.getInt("UI", 0));
        assertEquals(1, ((Spinner) open().findViewById(R.id.sett_ui_version)).getSelectedItemPosition());
    }

    @Test
    public void withTheStoredAssetsLinkTheUpdateDownloadsAndUnzipsTheAssets() {
        // Seeds fb_licence/assets_link with the link the update downloads from; %23 in it is a
        // URL-encoded '#'.
        FirebaseFirestore.getInstance().collection("fb_licence").document("assets_link")
                .set(Collections.singletonMap("link", "https://downloads.example/testings/raw/master/%23peafowl/ast"));
        Settings settings = open();
        // Before any update the label reads "Assets not downloaded".
        assertEquals("Assets not downloaded", state(settings));

        settings.findViewById(R.id.sett_update_assets).performClick();
        // The download and unzip run asynchronously, so the test waits for the label to change. It
        // then checks that an extracted file is in the external "assets" folder and the progress
        // bar is hidden.
        await(() -> state(settings).equals("Assets downloaded"));
        assertTrue(new File(settings.getExternalFilesDir("assets"), "ic_settings_wifi.png").isFile());
        assertEquals(View.GONE, settings.findViewById(R.id.sett_progress_assets).getVisibility());
    }

    @Test
    public void withoutALinkTheUpdateDoesNothing() {
        Settings settings = open();
        // A directory named kept.png serves as a marker that must survive the click when no link
        // is stored. mkdir returns false if it already exists, so it has to start absent.
        File kept = new File(settings.getExternalFilesDir("assets"), "kept.png");
        assertTrue(kept.mkdir());
        settings.findViewById(R.id.sett_update_assets).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(kept.exists());
        assertEquals(View.GONE, settings.findViewById(R.id.sett_progress_assets).getVisibility());
    }

    @Test
    public void clearCacheEmptiesTheThreeFolders() throws Exception {
        Settings settings = open();
        // Creates x/ inside the external themes, icons and assets folders. Each must disappear
        // after Clear Cache. The "Done" toast is checked at once, while the deletion is awaited.
        for (String folder : new String[]{"themes", "icons", "assets"}) {
            assertTrue(new File(settings.getExternalFilesDir(folder), "x/y.png").getParentFile().mkdirs());
        }
        settings.findViewById(R.id.sett_clear_cache).performClick();
        assertEquals("Done", ShadowToast.getTextOfLatestToast());
        await(() -> !new File(settings.getExternalFilesDir("themes"), "x").exists()
                && !new File(settings.getExternalFilesDir("icons"), "x").exists()
                && !new File(settings.getExternalFilesDir("assets"), "x").exists());
    }

    @Test
    public void linksRatingSwitchAndVersion() {
        Settings settings = open();
        // Buttons and links are paired by index; each click should start an ACTION_VIEW intent
        // with the matching URL.
        int[] buttons = {R.id.sett_btn_telegram, R.id.sett_btn_group, R.id.sett_btn_instagram, R.id.sett_btn_feedback};
        String[] links = {"http://t.me/example_channel", "http://t.me/example_chat", "http://instagram.com/example_profile", "http://t.me/example_user"};
        for (int i = 0; i < buttons.length; i++) {
            settings.findViewById(buttons[i]).performClick();
            Intent view = shadowOf(settings).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(links[i], view.getDataString());
        }

        ((RatingBar) settings.findViewById(R.id.ratingBar)).setRating(4);
        // A rating of 4 is expected to open a Play Store page and store 4f under "rating". A delta
        // of 0 means an exact match, and the reopened screen shows the stored rating.
        assertTrue(shadowOf(settings).getNextStartedActivity().getDataString().startsWith("https://play.google.com/store/apps/details?id="));
        assertEquals(4f, MainActivity.pref_settings.getFloat("rating", 0), 0);

        // One click on alternative_save is expected to store alt_save true.
        settings.findViewById(R.id.alternative_save).performClick();
        assertTrue(MainActivity.pref_settings.getBoolean("alt_save", false));
        assertEquals("App Version: GPS_16.0.1", ((TextView) settings.findViewById(R.id.verName)).getText().toString());

        Settings reopened = open();
        assertEquals(4f, ((RatingBar) reopened.findViewById(R.id.ratingBar)).getRating(), 0);
    }
}
