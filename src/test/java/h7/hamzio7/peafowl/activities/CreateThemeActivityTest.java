package h7.hamzio7.peafowl.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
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

import com.google.android.material.tabs.TabLayout;

import androidx.fragment.app.DialogFragment;

import app.settings.ColorsSheet;
import app.theme3.ThemeUtils2;
import app.themes.TaskDispatcher;
import app.ui.binding.MainScreenBinding;
import h7.hamzio.emuithemeotg.R;
import model.ColorTheme;
import h7.hamzio.emuithemeotg.stubs.ContentServer;
import h7.hamzio7.base.gms.Base_GMSInAppBilling;
import h7.hamzio7.peafowl.activities.appsicons.AppsIcons;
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

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = CreateThemeActivityTest.BuiltInWallpaper.class)
public class CreateThemeActivityTest {
    private GalleryActivity gallery;

    @Before
    public void setUp() {
        ContentServer.start();
        gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
    }

    private CreateThemeActivity open() {
        gallery.findViewById(R.id.create).performClick();
        Intent intent = shadowOf(gallery).getNextStartedActivity();
        assertEquals(CreateThemeActivity.class.getName(), intent.getComponent().getClassName());
        CreateThemeActivity editor = Robolectric.buildActivity(CreateThemeActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return editor;
    }

    static void await(BooleanSupplier done) {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            LockSupport.parkNanos(20_000_000);
        }
        assertTrue(done.getAsBoolean());
    }

    private static void png(String dir, String name) throws Exception {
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
            return new ColorDrawable(Color.BLUE);
        }
    }

    @Test
    public void thePreviewTakesTheStoredColoursAndEachRemoveButtonClearsItsGroup() throws Exception {
        Base_GMSInAppBilling.getSecondaryPrefsEditor().putString("H7_ACTIONBAR", "#ff112233")
                .putString("H7_BACKGROUND", "#ff445566").putString("H7_ACCENT_COLOR", "#ffaa0000").commit();
        FileUtils.iconPrefs.edit().putString("IconsMode", "ADAPTIVE").commit();
        String[] dirs = {ThemeUtils2.getSettingsIconsDirectory(gallery), ThemeUtils2.getFilesIconsDirectory(gallery),
                ThemeUtils2.getDialNumIconsDirectory(gallery), ThemeUtils2.getCachedModsDirectory(gallery),
                ThemeUtils2.getCachedFontsDirectory(gallery), ThemeUtils2.getAdaptiveIconsDirectory(gallery)};
        String[] names = {"ic_settings_wifi.png", "apps.png", "dial_num_1_blk.png", "mod.zip", "font.ttf", "phone.png"};
        for (int i = 0; i < dirs.length; i++) {
            new File(dirs[i]).mkdirs();
            png(dirs[i], names[i]);
        }
        CreateThemeActivity editor = open();
        MainScreenBinding main = (MainScreenBinding) editor.binding.mainScreen;
        assertEquals(0xff112233, ((ColorDrawable) main.actionBar.getBackground()).getColor());
        assertEquals(0xff445566, ((ColorDrawable) main.background.getBackground()).getColor());
        assertEquals(0xffaa0000, main.fab.getImageTintList().getDefaultColor());
        await(() -> new File(ThemeUtils2.getWallpaperFilePath(editor)).exists() && main.wallpaper.getDrawable() != null);
        assertEquals(0xff112233, main.cardColors.getCardBackgroundColor().getDefaultColor());

        ImageView[] removes = {main.removeSettings, main.removeFiles, main.removePhone, main.removeMods, main.removeFont, main.removeIcons};
        ImageView[] previews = {main.iconSett1, main.iconFiles1, main.iconPhone1, null, null, main.icon1};
        for (int i = 0; i < removes.length; i++) {
            File dir = new File(dirs[i]);
            ImageView remove = removes[i], preview = previews[i];
            assertEquals("remove " + i, View.VISIBLE, remove.getVisibility());
            Bitmap before = preview == null ? null : shown(preview);
            remove.performClick();
            await(() -> dir.list() == null || dir.list().length == 0);
            if (remove != main.removeIcons) {
                await(() -> remove.getVisibility() == View.GONE);
            }
            if (preview != null) {
                await(() -> shown(preview) != before);
            }
        }
    }

    @Test
    public void theCardsOpenTheirScreensAndSheets() {
        CreateThemeActivity editor = open();
        MainScreenBinding main = (MainScreenBinding) editor.binding.mainScreen;
        View[] folderCards = {main.cardSettings, main.cardFiles, main.cardMods, main.cardFonts, main.cardPhone};
        String[] folders = {"settings", "files", "mods", "fonts", "phone"};
        for (int i = 0; i < folderCards.length; i++) {
            folderCards[i].performClick();
            Intent intent = shadowOf(editor).getNextStartedActivity();
            assertEquals(AppsIcons.class.getName(), intent.getComponent().getClassName());
            assertEquals(folders[i], intent.getStringExtra("folder"));
        }
        main.cardWallpaper.performClick();
        assertEquals(Wallpapers.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());

        main.cardIcons.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("icons")).getDialog().isShowing());
        main.cardColors.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((ColorsSheet) editor.getSupportFragmentManager().findFragmentByTag("Colors")).getDialog().isShowing());
    }

    private static ColorsSheet colours(CreateThemeActivity editor) {
        ((MainScreenBinding) editor.binding.mainScreen).cardColors.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ColorsSheet sheet = (ColorsSheet) editor.getSupportFragmentManager().findFragmentByTag("Colors");
        await(() -> sheet.adapter.getCount() > 0);
        return sheet;
    }

    @Test
    public void theColoursSheetLoadsThePresetsItsTabsSwitchThemAndAPickRecoloursTheEditor() {
        CreateThemeActivity editor = open();
        ColorsSheet sheet = colours(editor);
        TabLayout tabs = (TabLayout) sheet.binding.tabs;
        assertEquals(View.VISIBLE, tabs.getVisibility());
        assertEquals(View.GONE, ((View) sheet.binding.progress).getVisibility());
        assertEquals(3, sheet.adapter.getCount());
        tabs.selectTab(tabs.getTabAt(4));
        assertEquals(57, sheet.adapter.getCount());
        tabs.selectTab(tabs.getTabAt(2));
        assertEquals(3, sheet.adapter.getCount());

        ColorTheme picked = sheet.adapter.getColorThemeItem(1);
        sheet.adapter.getView(1, null, (GridView) sheet.binding.grid).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(picked.accent | 0xff000000, CreateThemeActivity.getAccentColor());
        assertEquals(picked.background | 0xff000000, CreateThemeActivity.getActionBarColor());
        assertEquals(picked.actionBar | 0xff000000, CreateThemeActivity.getBackgroundColor());
        MainScreenBinding main = (MainScreenBinding) editor.binding.mainScreen;
        assertEquals(CreateThemeActivity.getActionBarColor(), ((ColorDrawable) main.actionBar.getBackground()).getColor());
        assertEquals(CreateThemeActivity.getAccentColor(), main.fab.getImageTintList().getDefaultColor());
    }

    @Test
    public void withoutTheServerThePresetsComeFromTheCachedCopy() {
        CreateThemeActivity editor = open();
        colours(editor).dismiss();
        String server = System.getProperty("content.server");
        System.setProperty("content.server", "http://127.0.0.1:1");
        try {
            editor.picker = new ColorsSheet();
            ((ColorsSheet) editor.picker).colorPicker = new TaskDispatcher(0, editor);
            assertEquals(3, colours(editor).adapter.getCount());
        } finally {
            System.setProperty("content.server", server);
        }
    }
}
