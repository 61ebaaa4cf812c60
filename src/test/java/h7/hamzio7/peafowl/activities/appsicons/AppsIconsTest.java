/*
 * Robolectric tests for the AppsIcons screen that CreateThemeActivity opens from its cards: each
 * card's folder is listed from the stub content server, and tapping an item downloads it into the
 * editor's theme directories. setUp resets modes, starts the server and builds a fresh editor.
 * open taps a card, builds the AppsIcons intent that the tap starts, and waits until the list has
 * items or the bottom bar with its retry button is showing. The tests cover every folder,
 * replacing the font with a local file, cell reuse, and a failed list or download.
 */
package h7.hamzio7.peafowl.activities.appsicons;

import static h7.hamzio7.Starts.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import app.theme3.ThemeFiles;
import h7.hamzio.emuithemeotg.R;
import h7.hamzio.emuithemeotg.stubs.ContentServer;
import h7.hamzio7.Starts;
import h7.hamzio7.peafowl.activities.CreateThemeActivity;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class AppsIconsTest {
    /**
     * The stub server's files on disk, read directly so downloaded bytes can be compared with
     * their sources.
     */
    private static final String DATA = "stubs/content/files.example/theme-maker/raw/main/data/";

    private CreateThemeActivity editor;

    @Before
    public void setUp() throws ReflectiveOperationException {
        Starts.resetModes();
        ContentServer.start();
        editor = Robolectric.buildActivity(CreateThemeActivity.class).setup().get();
    }

    private AppsIcons open(int card) throws InterruptedException {
        editor.findViewById(card).performClick();
        AppsIcons screen = Robolectric.buildActivity(AppsIcons.class, shadowOf(editor).getNextStartedActivity()).setup().get();
        // Waiting for either outcome lets the same helper serve both the successful listings and
        // the failed-list test.
        waitFor(() -> screen.adapter.getCount() > 0 || screen.binding.bottomBar.root.getVisibility() == View.VISIBLE);
        return screen;
    }

    private static void tap(AppsIcons screen, int position) {
        // Builds a fresh cell for the position and clicks its preview image, which starts that
        // item's download.
        screen.adapter.getView(position, null, screen.grid).findViewById(R.id.preview).performClick();
    }

    @Test
    public void eachFolderListsItsItemsAndATapDownloadsOneIntoTheTheme() throws Exception {
        // The three arrays run in parallel: card i opens folder i, whose second item has id
        // ids[i].
        int[] cards = {R.id.card_settings, R.id.card_files, R.id.card_phone, R.id.card_mods, R.id.card_fonts};
        String[] folders = {"settings", "files", "phone", "mods", "fonts"};
        String[] ids = {"settings_2", "files_2", "phone_2", "mod_2", "font_2"};
        for (int i = 0; i < cards.length; i++) {
            AppsIcons screen = open(cards[i]);
            assertEquals(folders[i], screen.folder);
            assertEquals(2, screen.adapter.getCount());
            assertEquals(View.GONE, screen.binding.spinner.rootView.getVisibility());
            assertEquals(ids[i], screen.adapter.getItem(1).getString("_id"));
            // Clearing toasts first means the wait below can only be satisfied by this download's
            // toast.
            ShadowToast.reset();
            tap(screen, 1);
            // A progress dialog is showing during the download and has been dismissed by the time
            // the done toast appears.
            Dialog progress = ShadowDialog.getLatestDialog();
            assertTrue(progress.isShowing());
            waitFor(() -> ShadowToast.getLatestToast() != null);
            assertEquals(screen.getString(R.string.done), ShadowToast.getTextOfLatestToast());
            assertFalse(progress.isShowing());
        }
        // Downloads are saved under the theme's file names, not the item ids. For example, font_2
        // is stored as DroidSansChinese.ttf with identical bytes, while mod_2 keeps its own name
        // as mod_2.zip.
        assertTrue(new File(ThemeFiles.getSettingsIconsDirectory(editor), "ic_settings_wifi.png").exists());
        assertTrue(new File(ThemeFiles.getFilesIconsDirectory(editor), "apps.png").exists());
        assertTrue(new File(ThemeFiles.getDialNumIconsDirectory(editor), "dial_num_1_blk.png").exists());
        assertArrayEquals(Files.readAllBytes(Paths.get(DATA + "mods/mod_2.zip")),
                Files.readAllBytes(new File(ThemeFiles.getCachedModsDirectory(editor), "mod_2.zip").toPath()));
        File font = new File(ThemeFiles.getCachedFontsDirectory(editor), "DroidSansChinese.ttf");
        assertArrayEquals(Files.readAllBytes(Paths.get(DATA + "fonts/font_2.ttf")), Files.readAllBytes(font.toPath()));

        // The fonts folder's action button takes a local font file in place of the downloaded one.
        AppsIcons fonts = open(R.id.card_fonts);
        fonts.binding.actionButton.performClick();
        // The picked font_1 file replaces DroidSansChinese.ttf in place, so the font's bytes now
        // match font_1.
        Intent pick = shadowOf(fonts).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(fonts).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File(DATA + "fonts/font_1.ttf").getAbsoluteFile())));
        assertArrayEquals(Files.readAllBytes(Paths.get(DATA + "fonts/font_1.ttf")), Files.readAllBytes(font.toPath()));

        // A cell of a "p_" item, recycled for another item, shows that one untinted and cropped.
        AppsIcons files = open(R.id.card_files);
        // Setting items directly puts a p_ item at 0 and a coloured item at 1 without going
        // through the server.
        files.adapter.items = new JSONArray("[{\"_id\": \"p_files\", \"isColored\": false}, {\"_id\": \"files_1\", \"isColored\": true}]");
        View cell = files.adapter.getView(0, null, files.grid);
        // The cell built for position 0 is passed back as convertView for position 1, so anything
        // the p_ item set on it has to be reset for files_1.
        ImageView preview = files.adapter.getView(1, cell, files.grid).findViewById(R.id.preview);
        // Even though files_1 has isColored true, its preview ends up with no tint list and
        // CENTER_CROP.
        assertNull(preview.getImageTintList());
        assertEquals(ImageView.ScaleType.CENTER_CROP, preview.getScaleType());
    }

    @Test
    public void aFailedListOffersARetryAndAFailedDownloadIsReported() throws Exception {
        // Read back after setUp's ContentServer.start so the finally block can restore it.
        String server = System.getProperty("content.server");
        try {
            // An offline path makes the listing fail: the bottom bar shows and the spinner is
            // hidden.
            System.setProperty("content.server", server + "/offline");
            AppsIcons screen = open(R.id.card_files);
            assertEquals(View.VISIBLE, screen.binding.bottomBar.root.getVisibility());
            assertEquals(View.GONE, screen.binding.spinner.rootView.getVisibility());

            System.setProperty("content.server", server);
            // Retrying with the working address hides the bar at once and then loads the two
            // items.
            screen.binding.bottomBar.retry.performClick();
            assertEquals(View.GONE, screen.binding.bottomBar.root.getVisibility());
            waitFor(() -> screen.adapter.getCount() == 2);

            // Going offline only after the list has loaded makes the download itself fail, which
            // gives the download_failed toast, a closed dialog and no apps.png.
            System.setProperty("content.server", server + "/offline");
            tap(screen, 0);
            waitFor(() -> ShadowToast.getLatestToast() != null);
            assertEquals(screen.getString(R.string.download_failed), ShadowToast.getTextOfLatestToast());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertFalse(new File(ThemeFiles.getFilesIconsDirectory(screen), "apps.png").exists());
        } finally {
            System.setProperty("content.server", server);
        }
    }
}
