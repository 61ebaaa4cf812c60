/*
 * Tests the full theme editor. Each test resets the process-wide state, launches GalleryActivity
 * from its launcher entry, and open() turns the gallery's create click into a running
 * CreateThemeActivity. The tests cover these parts of the editor: the preview from stored colours
 * and the remove buttons; the cards and sheets; the colour presets, online and with an unreachable
 * server; the icon options sheet; and every row of the settings sheet, unpaid and then with a
 * granted purchase. The palette tests reuse pick and the BuiltInWallpaper shadow.
 */
package h7.hamzio7.peafowl.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static h7.hamzio7.Starts.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Spinner;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import app.adapters.ColorSwatchAdapter;
import app.colorpicker.ColorPickerFragment;
import app.settings.ColorsSheet;
import app.settings.IconsSheetDialogFragment;
import app.settings.SettingsSheet;
import app.theme2.ThemeController;
import app.theme3.IconUtils;
import app.ui.binding.SheetIconsBinding;
import app.theme3.ThemeFiles;
import app.themes.TaskDispatcher;
import app.ui.binding.MainScreenBinding;
import h7.hamzio.emuithemeotg.R;
import model.ColorTheme;
import h7.hamzio.emuithemeotg.stubs.LocalDocumentsProvider;
import ads.ipc.AppConfig;
import com.revenuecat.purchases.Purchases;
import h7.hamzio7.Starts;
import h7.hamzio7.base.gms.Base_GMSInAppBilling;
import h7.hamzio7.peafowl.activities.appsicons.AppsIcons;
import h7.hamzio7.peafowl.activities.colors.Edit_Colors;
import h7.hamzio7.peafowl.activities.icons.ChangeShape;
import h7.hamzio7.peafowl.activities.icons.ReplaceIcons;
import h7.hamzio7.peafowl.activities.icons.changeIconsNew.ChangeIconsNew;
import h7.hamzio7.peafowl.activities.wallpapers.Wallpapers;
import storage.FileUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = CreateThemeActivityTest.BuiltInWallpaper.class)
public class CreateThemeActivityTest {
    /**
     * Created anew in setUp. Tests use it as the Context for ThemeFiles paths before any editor
     * exists.
     */
    private GalleryActivity gallery;

    @Before
    public void setUp() throws Exception {
        Starts.resetModes();
        // Launched after the reset, so the gallery starts with default modes.
        gallery = Starts.launcher(GalleryActivity.class).get();
    }

    /**
     * Builds the editor from the intent the gallery actually started, so that intent's extras
     * reach the editor. It idles afterwards so work the editor posted at startup has run.
     */
    private CreateThemeActivity open() {
        gallery.findViewById(R.id.create).performClick();
        Intent intent = shadowOf(gallery).getNextStartedActivity();
        assertEquals(CreateThemeActivity.class.getName(), intent.getComponent().getClassName());
        CreateThemeActivity editor = Robolectric.buildActivity(CreateThemeActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return editor;
    }

    /**
     * Writes an 8×8 red PNG, replacing any file of that name. The directory must already exist.
     * Tests also use it for files named .zip and .ttf, where only the file's presence matters.
     */
    static void png(String dir, String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static Bitmap shown(ImageView view) {
        return view.getDrawable() == null ? null : ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /** Robolectric's own WallpaperManager shadow names a class that SDK 35 lacks; this one has a built-in wallpaper. */
    @Implements(WallpaperManager.class)
    public static class BuiltInWallpaper {
        @Implementation
        protected Drawable getBuiltInDrawable() {
            // Gives the editor a plain blue wallpaper it can save and preview.
            return new ColorDrawable(Color.BLUE);
        }
    }

    @Test
    public void thePreviewTakesTheStoredColoursAndEachRemoveButtonClearsItsGroup() throws Exception {
        // Colours are stored as "#ffRRGGBB" strings. commit writes them synchronously, so they are
        // there before open() reads them.
        Base_GMSInAppBilling.getSecondaryPrefsEditor().putString("H7_ACTIONBAR", "#ff112233")
                .putString("H7_BACKGROUND", "#ff445566").putString("H7_ACCENT_COLOR", "#ffaa0000").commit();
        // ADAPTIVE mode makes the adaptive icons directory the group that removeIcons clears.
        FileUtils.iconPrefs.edit().putString("IconsMode", "ADAPTIVE").commit();
        // Entry i of dirs, names, removes and previews all describe the same group, so the four
        // arrays must keep one order.
        String[] dirs = {ThemeFiles.getSettingsIconsDirectory(gallery), ThemeFiles.getFilesIconsDirectory(gallery),
                ThemeFiles.getDialNumIconsDirectory(gallery), ThemeFiles.getCachedModsDirectory(gallery),
                ThemeFiles.getCachedFontsDirectory(gallery), ThemeFiles.getAdaptiveIconsDirectory(gallery)};
        String[] names = {"ic_settings_wifi.png", "apps.png", "dial_num_1_blk.png", "mod.zip", "font.ttf", "phone.png"};
        for (int i = 0; i < dirs.length; i++) {
            new File(dirs[i]).mkdirs();
            png(dirs[i], names[i]);
        }
        CreateThemeActivity editor = open();
        MainScreenBinding main = (MainScreenBinding) editor.binding.mainScreen;
        assertEquals(0xff112233, ((ColorDrawable) main.actionBar.getBackground()).getColor());
        assertEquals(0xff445566, ((ColorDrawable) main.background.getBackground()).getColor());
        // The accent shows as the floating button's icon tint, not its background.
        assertEquals(0xffaa0000, main.fab.getImageTintList().getDefaultColor());
        // The editor writes the wallpaper file by itself. The test waits for both the file and the
        // preview drawable.
        waitFor(() -> new File(ThemeFiles.getWallpaperFilePath(editor)).exists() && main.wallpaper.getDrawable() != null);
        assertEquals(0xff112233, main.cardColors.getCardBackgroundColor().getDefaultColor());

        ImageView[] removes = {main.removeSettings, main.removeFiles, main.removePhone, main.removeMods, main.removeFont, main.removeIcons};
        ImageView[] previews = {main.iconSett1, main.iconFiles1, main.iconPhone1, null, null, main.icon1};
        for (int i = 0; i < removes.length; i++) {
            File dir = new File(dirs[i]);
            ImageView remove = removes[i], preview = previews[i];
            // Each remove button is visible because its directory holds a file. The index in the
            // message names the failing group.
            assertEquals("remove " + i, View.VISIBLE, remove.getVisibility());
            Bitmap before = preview == null ? null : shown(preview);
            remove.performClick();
            waitFor(() -> {
                // list() returns null once the directory itself is gone, so either a deleted or an
                // emptied directory ends the wait.
                String[] left = dir.list();
                return left == null || left.length == 0;
            });
            // The test expects only the other buttons to hide after a click, so it doesn't wait on
            // removeIcons' visibility.
            if (remove != main.removeIcons) {
                waitFor(() -> remove.getVisibility() == View.GONE);
            }
            if (preview != null) {
                // Compares references, so any new bitmap, or null, counts as a change.
                waitFor(() -> shown(preview) != before);
            }
        }
    }

    @Test
    public void theCardsOpenTheirScreensAndSheets() throws Exception {
        CreateThemeActivity editor = open();
        MainScreenBinding main = (MainScreenBinding) editor.binding.mainScreen;
        View[] folderCards = {main.cardSettings, main.cardFiles, main.cardMods, main.cardFonts, main.cardPhone};
        String[] folders = {"settings", "files", "mods", "fonts", "phone"};
        for (int i = 0; i < folderCards.length; i++) {
            folderCards[i].performClick();
            // Each intent is taken off the queue, so every card's own intent is checked.
            Intent intent = shadowOf(editor).getNextStartedActivity();
            assertEquals(AppsIcons.class.getName(), intent.getComponent().getClassName());
            assertEquals(folders[i], intent.getStringExtra("folder"));
        }
        main.cardWallpaper.performClick();
        assertEquals(Wallpapers.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());

        main.cardIcons.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The icons card and the colours card add sheets tagged "icons" and "Colors", each
        // expected to be showing after the idle.
        assertTrue(((DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("icons")).getDialog().isShowing());
        main.cardColors.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((ColorsSheet) editor.getSupportFragmentManager().findFragmentByTag("Colors")).getDialog().isShowing());
    }

    private static ColorsSheet colours(CreateThemeActivity editor) throws Exception {
        ((MainScreenBinding) editor.binding.mainScreen).cardColors.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ColorsSheet sheet = (ColorsSheet) editor.getSupportFragmentManager().findFragmentByTag("Colors");
        // The presets load in the background, so the helper waits for a non-empty adapter before
        // returning.
        waitFor(() -> sheet.adapter.getCount() > 0);
        return sheet;
    }

    @Test
    public void theColoursSheetLoadsThePresetsItsTabsSwitchThemAndAPickRecoloursTheEditor() throws Exception {
        CreateThemeActivity editor = open();
        ColorsSheet sheet = colours(editor);
        TabLayout tabs = (TabLayout) sheet.binding.tabs;
        assertEquals(View.VISIBLE, tabs.getVisibility());
        assertEquals(View.GONE, ((View) sheet.binding.progress).getVisibility());
        // The tab open at first lists 3 presets. Tab 4 lists 57, and tab 2 brings the count back
        // to 3.
        assertEquals(3, sheet.adapter.getCount());
        tabs.selectTab(tabs.getTabAt(4));
        assertEquals(57, sheet.adapter.getCount());
        tabs.selectTab(tabs.getTabAt(2));
        assertEquals(3, sheet.adapter.getCount());

        ColorTheme picked = sheet.adapter.getColorThemeItem(1);
        sheet.adapter.getView(1, null, (GridView) sheet.binding.grid).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The editor stores the preset colours with full alpha, so each expected value is ORed
        // with 0xff000000.
        assertEquals(picked.accent | 0xff000000, CreateThemeActivity.getAccentColor());
        assertEquals(picked.actionBar | 0xff000000, CreateThemeActivity.getActionBarColor());
        assertEquals(picked.background | 0xff000000, CreateThemeActivity.getBackgroundColor());
        MainScreenBinding main = (MainScreenBinding) editor.binding.mainScreen;
        assertEquals(CreateThemeActivity.getActionBarColor(), ((ColorDrawable) main.actionBar.getBackground()).getColor());
        assertEquals(CreateThemeActivity.getAccentColor(), main.fab.getImageTintList().getDefaultColor());
        ((View) sheet.binding.editColors).performClick();
        assertEquals(Edit_Colors.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutTheServerThePresetsComeFromTheCachedCopyAndADownloadFails() throws Exception {
        CreateThemeActivity editor = open();
        // Loads the presets once while the server is reachable, then closes that sheet.
        colours(editor).dismiss();
        String server = System.getProperty("content.server");
        // Port 1 on localhost is unreachable. The finally block puts the old address back for
        // later tests.
        System.setProperty("content.server", "http://127.0.0.1:1");
        try {
            // A new sheet, so the count below comes from a load made while the server is
            // unreachable.
            editor.picker = new ColorsSheet();
            ((ColorsSheet) editor.picker).colorPicker = new TaskDispatcher(0, editor);
            // The count matches the online load, so the presets still come from an earlier copy.
            assertEquals(3, colours(editor).adapter.getCount());
            settings(editor).getDialog().findViewById(R.id.download_assets).performClick();
            // The asset download from the settings sheet must fail with the check_internet toast.
            waitFor(() -> editor.getString(R.string.check_internet).equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            System.setProperty("content.server", server);
        }
    }

    /**
     * Idles first so the picker fragment under the caller's tag is added. It enters the hex value,
     * presses select, and idles again so the chosen colour is delivered before the caller asserts.
     */
    public static void pick(FragmentManager fm, String tag, String hex) {
        shadowOf(Looper.getMainLooper()).idle();
        ColorPickerFragment picker = (ColorPickerFragment) fm.findFragmentByTag(tag);
        picker.rgbBinding.hexColorEditText.setText(hex);
        picker.rgbBinding.selectButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Binds a holder by hand, as the palette test does, so a swatch click can run without a
     * laid-out list. The list's adapter must be a ColorSwatchAdapter.
     */
    private static void tapSwatch(RecyclerView list, int position) {
        ColorSwatchAdapter adapter = (ColorSwatchAdapter) list.getAdapter();
        ColorSwatchAdapter.Holder holder = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(holder, position);
        holder.itemView.performClick();
    }

    @Test
    public void theIconOptionsSheetStoresItsColoursSwitchesAndTransparencyAndOpensTheIconScreens() throws Exception {
        // PALETTE mode hides the replace-colours button. The clock and calendar layer files let
        // the sheet show the clock dial and the calendar layout.
        FileUtils.iconPrefs.edit().putString("IconsMode", "PALETTE").commit();
        String icons = ThemeFiles.getAdaptiveIconsDirectory(gallery);
        new File(icons).mkdirs();
        for (String name : new String[]{"ic_deskclock_background.png", "ic_deskclock_dial.png", "ic_deskclock_hour.png",
                "ic_deskclock_minute.png", "ic_deskclock_second.png", "ic_calendar_background.png"}) {
            png(icons, name);
        }
        File wallpaper = new File(ThemeFiles.getWallpaperFilePath(gallery));
        // The wallpaper is written red, and the test expects the first back-colour swatch to be
        // Color.RED.
        png(wallpaper.getParent(), wallpaper.getName());
        CreateThemeActivity editor = open();
        FragmentManager fm = editor.getSupportFragmentManager();
        ((MainScreenBinding) editor.binding.mainScreen).cardIcons.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        IconsSheetDialogFragment sheet = (IconsSheetDialogFragment) fm.findFragmentByTag("icons");
        SheetIconsBinding views = sheet.binding;
        // The swatch adapter arrives after background work, so the test waits for it before
        // tapping.
        waitFor(() -> views.backColorList.getAdapter() != null);
        assertEquals(View.GONE, views.replaceColorsButton.getVisibility());
        assertNotNull(views.clockDial.getDrawable());
        assertEquals(View.VISIBLE, views.calendarLayout.getVisibility());
        assertEquals(View.VISIBLE, views.embeddedCalendar.getVisibility());

        tapSwatch(views.backColorList, 0);
        assertEquals(Color.RED, IconUtils.getIconPackBackColor());
        assertEquals(Color.RED, views.backgroundColorButton.getBackgroundTintList().getDefaultColor());
        views.foregroundColorButton.performClick();
        pick(fm, "color picker", "#123456");
        assertEquals(0xff123456, IconUtils.getIconPackTopColor());
        // Auto foreground sets the top colour to white and hides the manual foreground button.
        views.autoForeground.performClick();
        assertEquals(Color.WHITE, IconUtils.getIconPackTopColor());
        assertEquals(View.GONE, views.foregroundColorButton.getVisibility());

        views.folderColorButton.performClick();
        pick(fm, "folder color picker", "#336699");
        assertEquals(0xff336699, Base_GMSInAppBilling.getPrefs().getInt("FOLDER_COLOR", 0));
        // Progress 64 is 0x40, so the folder colour becomes 0x336699 with alpha 0x40, which is
        // 0x40336699.
        shadowOf(views.folderTrans).getOnSeekBarChangeListener().onProgressChanged(views.folderTrans, 64, true);
        assertEquals(0x40336699, IconUtils.getFolderColor());
        views.calendarColorButton.performClick();
        pick(fm, "calendar color picker", "#00ff00");
        assertEquals(Color.GREEN, Base_GMSInAppBilling.getPrefs().getInt("CALENDAR_COLOR", 0));
        views.calendarDateColorButton.performClick();
        // The date colour reuses the "calendar color picker" tag. It ends up as the day text's
        // colour, not a stored calendar colour.
        pick(fm, "calendar color picker", "#0000ff");
        assertEquals(Color.BLUE, views.dayText.getCurrentTextColor());
        views.embeddedCalendar.performClick();
        // The default passed is true, so this only passes if the click stored false.
        assertFalse(Base_GMSInAppBilling.getPrefs().getBoolean("useEmbeddedCalendar", true));
        views.dynamicCalendar.performClick();
        assertFalse(IconUtils.isDynamicCalendar());
        assertEquals(View.INVISIBLE, views.calendarLayout.getVisibility());

        views.changeIconsButton.performClick();
        assertEquals(ChangeIconsNew.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        // The mode switches to ADAPTIVE while the editor stays open. Each button closes the sheet,
        // so the loop reopens it on every pass.
        FileUtils.iconPrefs.edit().putString("IconsMode", "ADAPTIVE").commit();
        String[] buttons = {"change_shape", "replaceColors"};
        Class<?>[] screens = {ChangeShape.class, ReplaceIcons.class};
        for (int i = 0; i < 2; i++) {
            ((MainScreenBinding) editor.binding.mainScreen).cardIcons.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ((DialogFragment) fm.findFragmentByTag("icons")).getDialog();
            // The buttons are looked up by id name at run time.
            dialog.findViewById(editor.getResources().getIdentifier(buttons[i], "id", editor.getPackageName())).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(screens[i].getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
            assertFalse(dialog.isShowing());
        }
    }

    private static SettingsSheet settings(CreateThemeActivity editor) {
        // clickMenuItem returns true only when the menu item was found and handled.
        assertTrue(shadowOf(editor).clickMenuItem(R.id.action_settings));
        shadowOf(Looper.getMainLooper()).idle();
        return (SettingsSheet) editor.getSupportFragmentManager().findFragmentByTag("Settings");
    }

    @Test
    public void theSettingsSheetRunsEachRowUnpaid() throws Exception {
        CreateThemeActivity editor = open();
        SettingsSheet sheet = settings(editor);
        Dialog dialog = sheet.getDialog();
        assertTrue(sheet.binding.upgradeButton.getText().toString().startsWith(editor.getString(R.string.upgrade) + " "));
        assertEquals(View.GONE, sheet.binding.loading.getVisibility());
        // The upgrade row closes the sheet without making the user pro.
        sheet.binding.upgradeButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(AppConfig.isPro);

        // The sheet is opened again because the upgrade click closed it.
        sheet = settings(editor);
        dialog = sheet.getDialog();
        // While unpaid, this row keeps its restore_purchases label and leaves isPro false.
        sheet.binding.o.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(editor.getString(R.string.restore_purchases), sheet.binding.o.getText().toString());
        assertFalse(AppConfig.isPro);

        dialog.findViewById(R.id.download_assets).performClick();
        // sheet is reassigned above, so the lambda needs this copy that is never reassigned.
        SettingsSheet assets = sheet;
        waitFor(() -> editor.getString(R.string.using_downloaded_asset).equals(assets.binding.b.getText().toString()));
        // The finished download leaves an assets marker, as well as changing the row's label.
        assertTrue(ThemeFiles.hasAssetsMarker(editor));
        dialog.findViewById(R.id.download_third_party).performClick();
        File third = new File(editor.getCacheDir(), "3rd");
        // The third-party download counts as done once the "3rd" cache folder has any entry.
        waitFor(() -> {
            String[] extracted = third.list();
            return extracted != null && extracted.length > 0;
        });

        dialog.findViewById(R.id.root_folder).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, pick.intent.getAction());
        // The picked tree URI becomes the editor's root folder.
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(LocalDocumentsProvider.TREE_URI));
        assertEquals(LocalDocumentsProvider.TREE_URI, ThemeController.getRootFolder());

        File data = new File(ThemeFiles.getAppDataDirectory(editor), "cached");
        assertTrue(data.exists());
        dialog.findViewById(R.id.clear_data).performClick();
        // Clearing runs before the click returns: the cached folder is gone and the done toast is
        // shown at once.
        assertFalse(data.exists());
        assertEquals(editor.getString(R.string.done), ShadowToast.getTextOfLatestToast());

        // Simple theme stores its flag, disables row r and hides the settings card in the preview.
        dialog.findViewById(R.id.simple_theme).performClick();
        assertTrue(Base_GMSInAppBilling.getSecondaryPrefs().getBoolean("isSimpleTheme", false));
        assertFalse(sheet.binding.r.isEnabled());
        assertEquals(View.GONE, ((MainScreenBinding) editor.binding.mainScreen).cardSettings.getVisibility());
        sheet.binding.r.performClick();
        assertTrue(Base_GMSInAppBilling.getSecondaryPrefs().getBoolean("import_all", false));
        dialog.findViewById(R.id.foldable).performClick();
        // The foldable row stores the string "#00000000" rather than a boolean.
        assertEquals("#00000000", Base_GMSInAppBilling.getSecondaryPrefs().getString("H7_IS_FOLDABLE", null));
        ((Spinner) dialog.findViewById(R.id.ui_version)).setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("_ten", FileUtils.prefs.getString("UI_VERSION", null));
        assertEquals(".hwt", FileUtils.prefs.getString("theme_type", null));
        assertEquals(0, sheet.binding.s.getSelectedItemPosition());
        sheet.binding.s.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(".hnt", FileUtils.prefs.getString("theme_type", null));

        int[] links = {R.id.privacy, R.id.channel, R.id.profile, R.id.chat};
        for (int link : links) {
            dialog.findViewById(link).performClick();
            Intent view = shadowOf(editor).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            // Each link row starts a VIEW intent for an https address.
            assertTrue(view.getDataString().startsWith("https://"));
        }

        // The same row o turns isPro on once the shared Purchases instance holds "purchase_pro".
        // The next setUp resets isPro.
        Purchases.getSharedInstance().grant("purchase_pro");
        sheet.binding.o.performClick();
        assertTrue(AppConfig.isPro);
    }
}
