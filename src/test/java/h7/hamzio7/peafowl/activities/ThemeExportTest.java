/*
 * Robolectric tests for exporting a theme from CreateThemeActivity. The save button requires a
 * name and a wallpaper, opens a folder-tree picker, and then writes a zip-format theme file into
 * the folder backed by LocalDocumentsProvider. setUp starts the stub content server and builds a
 * fresh editor for each test. Helpers write tiny PNGs into the editor's theme directories, answer
 * the picker (pickTree), poll until a condition holds (await) and list the written archive, nested
 * zips included (contents). Other tests cover a .hwt export's folder names, a provider that
 * refuses to create the document, and the done sheet's button for opening a theme manager.
 */
package h7.hamzio7.peafowl.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import app.theme3.ThemeFiles;
import app.themes.ThemeUiTask;
import h7.hamzio.emuithemeotg.R;
import h7.hamzio.emuithemeotg.stubs.ContentServer;
import h7.hamzio.emuithemeotg.stubs.LocalDocumentsProvider;
import storage.FileUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

@RunWith(RobolectricTestRunner.class)
public class ThemeExportTest {
    /**
     * Rebuilt by setUp for every test, so each test starts with an empty name field and no picked
     * folder.
     */
    private CreateThemeActivity editor;

    public static void await(BooleanSupplier done) throws InterruptedException {
        // Polls at most 1500 times, idling the main looper and then sleeping 10 ms each time,
        // which is roughly 15 seconds plus idle time; if the condition is still false after that,
        // the final assertTrue fails the test.
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private static void png(String path) throws Exception {
        try (FileOutputStream out = new FileOutputStream(path)) {
            // Writes a blank 16 by 16 PNG; only the file's presence matters, not its pixels.
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The entries of the theme file, and those of the zips at its top level as zip/entry. */
    public static List<String> contents(File theme) throws Exception {
        List<String> names = new ArrayList<>();
        try (ZipFile zip = new ZipFile(theme)) {
            for (ZipEntry entry : Collections.list(zip.entries())) {
                names.add(entry.getName());
                // Entries without a slash are top-level and are read as nested zips, each inner
                // part being listed as outer/inner; an entry named icons that holds phone.png
                // therefore yields icons/phone.png.
                if (!entry.getName().contains("/")) {
                    ZipInputStream inner = new ZipInputStream(zip.getInputStream(entry));
                    for (ZipEntry part = inner.getNextEntry(); part != null; part = inner.getNextEntry()) {
                        names.add(entry.getName() + "/" + part.getName());
                    }
                }
            }
        }
        return names;
    }

    /** The picker that the export opens is answered with the documents provider's tree. */
    public static void pickTree(Activity activity) throws InterruptedException {
        ShadowActivity shadow = shadowOf(activity);
        // The export starts the picker asynchronously, so the helper waits until a
        // started-for-result intent is queued before taking it.
        await(() -> shadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.getAction());
        assertEquals(102, picker.requestCode);
        // The reply grants read and write on the provider's tree URI, as a real picker would, so
        // the export can create documents under it.
        shadow.receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(LocalDocumentsProvider.TREE_URI)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
    }

    @Before
    public void setUp() {
        ContentServer.start();
        editor = Robolectric.buildActivity(CreateThemeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CreateThemeActivity.class)).setup().get();
        // Idling runs any work the editor posted during setup before a test touches its views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void saveWantsANameAndAWallpaperThenExportsTheThemeIntoThePickedFolder() throws Exception {
        View save = editor.findViewById(R.id.btn_save);
        // Validation runs in order: an empty name is reported first, and only once a name is set
        // is the missing wallpaper reported.
        save.performClick();
        assertEquals("Theme name can't be empty", ShadowToast.getTextOfLatestToast());
        ((EditText) editor.binding.nameInput).setText("My Theme");
        save.performClick();
        assertEquals("Please Select a wallpaper", ShadowToast.getTextOfLatestToast());

        // Puts one icon in each of three icon directories along with the wallpaper, so the archive
        // check below can find each one under its own folder.
        png(ThemeFiles.getWallpaperFilePath(editor));
        png(ThemeFiles.getIconsDirectory(editor) + "phone.png");
        png(ThemeFiles.getSettingsIconsDirectory(editor) + "ic_settings_wifi.png");
        png(ThemeFiles.getFilesIconsDirectory(editor) + "apps.png");
        // The first complete save only opens the folder picker, which pickTree answers; nothing is
        // written at this point.
        save.performClick();
        pickTree(editor);
        // The name "My Theme" becomes MyTheme.hnt with the space dropped. Three junk bytes already
        // sit under that name, so the zip read below shows that the export overwrote the existing
        // file.
        File theme = new File(LocalDocumentsProvider.folder(editor), "MyTheme.hnt");
        Files.write(theme.toPath(), new byte[]{1, 2, 3});
        // The second save, now that a folder is granted, performs the export; it has finished once
        // a fragment tagged done exists.
        save.performClick();
        await(() -> editor.getSupportFragmentManager().findFragmentByTag("done") != null);
        List<String> names = contents(theme);
        // Each icon lands in a per-package res/drawable-xxhdpi folder: settings icons under
        // com.android.settings, and files icons under the files app's package. The wallpaper goes
        // in as wallpaper/home_wallpaper_0.jpg.
        assertTrue(names.toString(), names.containsAll(List.of("wallpaper/home_wallpaper_0.jpg", "icons/phone.png",
                "com.android.settings/res/drawable-xxhdpi/ic_settings_wifi.png",
                "com.hihonor.hidisk/res/drawable-xxhdpi/apps.png")));
        // A finished export clears the name field.
        assertEquals("", ((EditText) editor.binding.nameInput).getText().toString());
    }

    @Test
    public void aHwtThemeKeepsItsHuaweiFolderNames() throws Exception {
        // Storing .hwt as theme_type changes both the file's extension and the package folder used
        // for the files icons.
        FileUtils.editor.putString("theme_type", ".hwt").commit();
        ((EditText) editor.binding.nameInput).setText("Blue");
        png(ThemeFiles.getWallpaperFilePath(editor));
        png(ThemeFiles.getFilesIconsDirectory(editor) + "apps.png");
        View save = editor.findViewById(R.id.btn_save);
        // As in the first test, one save opens the picker and a second save exports.
        save.performClick();
        pickTree(editor);
        save.performClick();
        await(() -> editor.getSupportFragmentManager().findFragmentByTag("done") != null);
        List<String> names = contents(new File(LocalDocumentsProvider.folder(editor), "Blue.hwt"));
        assertTrue(names.toString(), names.contains("com.huawei.hidisk/res/drawable-xxhdpi/apps.png"));
    }

    @Test
    public void aFolderThatRefusesTheNewDocumentGetsNoThemeAndNoDoneSheet() throws Exception {
        ((EditText) editor.binding.nameInput).setText("Red");
        png(ThemeFiles.getWallpaperFilePath(editor));
        png(ThemeFiles.getFilesIconsDirectory(editor) + "apps.png");
        View save = editor.findViewById(R.id.btn_save);
        save.performClick();
        pickTree(editor);
        // The real provider is set up first so that the wrapper can delegate query and getType to
        // it, which keeps the picked folder readable.
        ContentProvider folder = Robolectric.setupContentProvider(LocalDocumentsProvider.class, LocalDocumentsProvider.AUTHORITY);
        // Registering the wrapper under the same authority replaces the provider for later
        // resolver calls. Document creation through DocumentsContract goes through call, which
        // throws here, so the export cannot create the file.
        ShadowContentResolver.registerProviderInternal(LocalDocumentsProvider.AUTHORITY, new ContentProvider() {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                return folder.query(uri, projection, selection, args, order);
            }

            @Override
            public String getType(Uri uri) {
                return folder.getType(uri);
            }

            @Override
            public Bundle call(String method, String arg, Bundle extras) {
                throw new IllegalStateException("No new documents here");
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
        save.performClick();
        // The failed attempt is over once a log under tag ContentValues starts with
        // copyThemeWithStorageAccess; waiting for that log keeps the assertions below from running
        // too early.
        await(() -> ShadowLog.getLogsForTag("ContentValues").stream().anyMatch(log -> log.msg.startsWith("copyThemeWithStorageAccess")));
        assertNull(editor.getSupportFragmentManager().findFragmentByTag("done"));
        assertFalse(new File(LocalDocumentsProvider.folder(editor), "Red.hnt").exists());
    }

    @Test
    public void theDoneSheetOpensTheThemeManagerOrSaysItIsMissing() throws Exception {
        // ThemeUiTask is run directly with this argument to bring up the done sheet without going
        // through an export.
        new ThemeUiTask(editor, 12).run();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment sheet = (DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("done");
        View open = sheet.getDialog().findViewById(R.id.open_themes);
        // With no theme manager installed, the button shows the not_huawei toast and starts no
        // activity.
        open.performClick();
        assertEquals(editor.getString(R.string.not_huawei), ShadowToast.getTextOfLatestToast());
        assertFalse(shadowOf(editor).peekNextStartedActivity() != null);

        // Once an activity with a MAIN/LAUNCHER filter exists for this component, the same button
        // starts it.
        ComponentName manager = new ComponentName("com.hihonor.android.thememanager", "com.hihonor.android.thememanager.HwThemeManagerActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(editor.getPackageManager()).addActivityIfNotPresent(manager);
        shadowOf(editor.getPackageManager()).addIntentFilterForActivity(manager, filter);
        open.performClick();
        assertEquals(manager, shadowOf(editor).getNextStartedActivity().getComponent());
    }
}
