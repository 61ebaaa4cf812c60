/*
 * Tests the icon-set chooser. Its first two tabs list icon sets fetched from the content server,
 * and its third tab lists icon pack apps found on the device. Tapping an entry writes its icons
 * into the theme and records an icons mode. A fake pack app is registered with Robolectric's
 * package manager and given Resources that return an app filter XML and red bitmaps. Loading and
 * applying finish in the background and report through toasts, so the tests poll with waitFor and
 * use the toast count as a progress counter.
 */
package h7.hamzio7.peafowl.activities.icons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.util.Xml;
import android.view.View;
import android.widget.GridView;

import com.google.android.material.tabs.TabLayout;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;
import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.StringReader;
import java.lang.reflect.Proxy;
import java.util.function.BooleanSupplier;

import app.theme3.ThemeFiles;
import ads.ipc.AppConfig;
import h7.hamzio.emuithemeotg.R;
import h7.hamzio.emuithemeotg.stubs.ContentServer;
import h7.hamzio7.palette.activities.ChangeIconsPalette;
import model.IconPack;
import storage.FileUtils;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChangeIconsTest {

    /** Earlier tests of this process may have left a premade theme open or the user pro. */
    @Before
    public void newTheme() {
        AppConfig.isPremade = false;
        AppConfig.isPro = false;
    }

    /**
     * Package name of the fake pack. It is the key in ShadowPackageManager.resources and the name
     * the packs tab is expected to list.
     */
    public static final String PACK = "com.example.pack";

    /**
     * Polls up to 500 times with 20 ms sleeps, about 10 s in total, and idles the main looper each
     * round so posted callbacks run. The final idle and assertion fail the test if the condition
     * never became true.
     */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    /** An icon pack app: found by the launchers' themes intent, its app filter maps two apps to its drawables. */
    public static void installPack() {
        Context context = RuntimeEnvironment.getApplication();
        ShadowPackageManager pm = shadowOf(context.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = PACK;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = PACK;
        pm.installPackage(info);
        ResolveInfo entry = new ResolveInfo();
        entry.activityInfo = new ActivityInfo();
        entry.activityInfo.packageName = PACK;
        entry.activityInfo.name = PACK + ".Main";
        entry.activityInfo.applicationInfo = info.applicationInfo;
        // Without this resolve entry the chooser would not find the package, and the packs tab
        // would show its empty state, as in the offline test.
        pm.addResolveInfoForIntent(new Intent("org.adw.launcher.THEMES"), entry);
        Resources app = context.getResources();
        // ShadowPackageManager.resources maps a package name to the Resources used for it, so the
        // chooser's lookups into the pack reach this anonymous subclass.
        ShadowPackageManager.resources.put(PACK, new Resources(app.getAssets(), app.getDisplayMetrics(), app.getConfiguration()) {
            @Override
            public int getIdentifier(String name, String type, String packageName) {
                // Returns id 1 for "appfilter", 2 for any name starting with "pack_", and 0 (not
                // found) for anything else. getXml and getDrawable ignore the id they receive.
                return name.equals("appfilter") ? 1 : name.startsWith("pack_") ? 2 : 0;
            }

            @Override
            public XmlResourceParser getXml(int id) {
                XmlPullParser parser = Xml.newPullParser();
                try {
                    // The filter maps the settings component to pack_settings and the dialer
                    // component to pack_dialer.
                    parser.setInput(new StringReader("<resources>"
                            + "<item component=\"ComponentInfo{com.android.settings/com.android.settings.Settings}\" drawable=\"pack_settings\"/>"
                            + "<item component=\"ComponentInfo{com.google.android.dialer/com.android.dialer.Main}\" drawable=\"pack_dialer\"/>"
                            + "</resources>"));
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
                // The proxy forwards each XmlResourceParser call to the plain pull parser, except
                // close. The pull parser is not an XmlResourceParser, so invoking close on it
                // reflectively would fail; instead close just returns null.
                return (XmlResourceParser) Proxy.newProxyInstance(getClass().getClassLoader(),
                        new Class<?>[]{XmlResourceParser.class}, (proxy, method, args) ->
                                method.getName().equals("close") ? null : method.invoke(parser, args));
            }

            @Override
            public Drawable getDrawable(int id, Theme theme) {
                // Every pack drawable is a 96 × 96 solid red bitmap, and the later pixel check
                // looks for that red.
                Bitmap bitmap = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.RED);
                return new BitmapDrawable(this, bitmap);
            }
        });
    }

    /**
     * Builds a fresh view from the grid's current adapter, so it reflects whichever tab is
     * selected at that moment.
     */
    static View item(GridView grid, int position) {
        return grid.getAdapter().getView(position, null, grid);
    }

    @Test
    public void tabsShowTheServersIconSetsAndTheInstalledPacks() throws Exception {
        ContentServer.start();
        installPack();
        ChangeIcons activity = Robolectric.buildActivity(ChangeIcons.class).setup().get();
        GridView grid = activity.iconsGrid;
        // The server's first set list holds two entries, so a count of 2 means the fetch has
        // reached the adapter.
        waitFor(() -> grid.getAdapter().getCount() == 2);
        assertEquals("adaptive_blue", activity.iconsAdapter.getJsonItem(0).getString("_id"));
        assertEquals(View.GONE, activity.binding.spinner.rootView.getVisibility());
        // Of the two entries from the server, the first has its isColored marker invisible and the
        // second has it visible.
        assertEquals(View.INVISIBLE, item(grid, 0).findViewById(R.id.isColored).getVisibility());
        assertEquals(View.VISIBLE, item(grid, 1).findViewById(R.id.isColored).getVisibility());

        TabLayout tabs = activity.binding.defaultTabs;
        // Tab 1 swaps the adapter's items to the shapeless sets. Tab 2 replaces the adapter itself
        // with packsAdapter.
        tabs.selectTab(tabs.getTabAt(1));
        assertEquals("shapeless_green", activity.iconsAdapter.getJsonItem(0).getString("_id"));
        tabs.selectTab(tabs.getTabAt(2));
        assertSame(activity.packsAdapter, grid.getAdapter());
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals(PACK, ((IconPack) grid.getAdapter().getItem(0)).packageName);
        assertEquals(View.GONE, activity.binding.emptyPacks.getVisibility());

        // The palette variant hides defaultTabs and uses paletteTabs instead, where the packs tab
        // sits at index 3.
        ChangeIconsPalette palette = Robolectric.buildActivity(ChangeIconsPalette.class).setup().get();
        waitFor(() -> palette.iconsGrid.getAdapter().getCount() == 2);
        assertEquals(View.GONE, palette.binding.defaultTabs.getVisibility());
        assertEquals("p_orange", palette.iconsAdapter.getJsonItem(0).getString("_id"));
        palette.binding.paletteTabs.selectTab(palette.binding.paletteTabs.getTabAt(3));
        assertSame(palette.packsAdapter, palette.iconsGrid.getAdapter());
    }

    @Test
    public void anInstalledPacksIconsGoIntoTheThemeWithProgressAndDone() throws Exception {
        ContentServer.start();
        installPack();
        ChangeIcons activity = Robolectric.buildActivity(ChangeIcons.class).setup().get();
        // One toast appears once loading finishes. The pack click below has to raise the count to
        // 2.
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        TabLayout tabs = activity.binding.defaultTabs;
        tabs.selectTab(tabs.getTabAt(2));
        item(activity.iconsGrid, 0).performClick();
        // Idling lets the progress view's show run, so it can be seen before the copy ends.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.binding.progress.rootView.getVisibility());
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals(activity.getString(R.string.done), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.binding.progress.rootView.getVisibility());
        // Applying an installed pack stores IconsMode CUSTOM and makes the custom icons directory
        // the active one.
        assertEquals("CUSTOM", FileUtils.prefs.getString("IconsMode", null));
        String icons = ThemeFiles.getIconsDirectory(activity);
        assertEquals(ThemeFiles.getCustomIconsDirectory(activity), icons);
        assertTrue(new File(icons, "com.android.settings.png").exists());
        assertTrue(new File(icons, "com.google.android.dialer.png").exists());
        // The custom mapping names the dialer's icon for the contacts app too.
        assertTrue(new File(icons, "com.android.contacts.png").exists());
        Bitmap shown = ThemeFiles.getLauncherBitmap(activity, "com.android.settings.png");
        // The pixel at (96, 96) lies outside a 96 × 96 image, so the launcher bitmap must have
        // been scaled up from the red pack drawable.
        assertEquals(Color.RED, shown.getPixel(96, 96));
    }

    @Test
    public void anOnlineProPackDownloadsAndIsAppliedAsAFreeOne() throws Exception {
        ContentServer.start();
        ChangeIcons activity = Robolectric.buildActivity(ChangeIcons.class).setup().get();
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        // A third-party app's icon, which the pack lacks, is drawn with the theme's mask and background.
        File third = new File(activity.getCacheDir(), "3rd");
        third.mkdirs();
        // Both files are blank 192 × 192 PNGs. com.example.other.png is an app the pack lacks, and
        // phone.png is one the pack has.
        for (String name : new String[]{"com.example.other.png", "phone.png"}) {
            try (FileOutputStream out = new FileOutputStream(new File(third, name))) {
                Bitmap.createBitmap(192, 192, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }

        // adaptive_red is a pro pack: the icon tabs have no pro gate, so it applies like a free one.
        item(activity.iconsGrid, 1).findViewById(R.id.preview).performClick();
        // Idling lets the spinner show while the pack downloads.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.binding.spinner.rootView.getVisibility());
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals(activity.getString(R.string.done), ShadowToast.getTextOfLatestToast());
        // An online adaptive pack stores IconsMode ADAPTIVE and makes the adaptive icons directory
        // the active one.
        assertEquals("ADAPTIVE", FileUtils.prefs.getString("IconsMode", null));
        String icons = ThemeFiles.getIconsDirectory(activity);
        assertEquals(ThemeFiles.getAdaptiveIconsDirectory(activity), icons);
        // The pack's own icon is kept, not drawn again.
        assertEquals(96, BitmapFactory.decodeFile(icons + "phone.png").getWidth());
        assertTrue(new File(icons, "com.android.contacts.png").exists());
        assertTrue(new File(icons, "com.android.settings.png").exists());
        Bitmap drawn = BitmapFactory.decodeFile(icons + "com.example.other.png");
        // The centre of the 192 × 192 drawn icon carries the pack background colour from
        // IconUtils.
        assertEquals(app.theme3.IconUtils.getIconPackBackColor(), drawn.getPixel(96, 96));
    }

    @Test
    public void aFailedListShowsTheEmptyStatesAndRetryLoadsIt() throws Exception {
        String server = ContentServer.start();
        // Appending "/offline" to the content.server property makes the list request fail. The
        // finally block restores the property so later tests reach the server.
        System.setProperty("content.server", server + "/offline");
        try {
            ChangeIcons activity = Robolectric.buildActivity(ChangeIcons.class).setup().get();
            View retryBar = activity.binding.bottomBar.root;
            // After the failure the retry bar appears, and the spinner must already be gone.
            waitFor(() -> retryBar.getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, activity.binding.spinner.rootView.getVisibility());
            TabLayout tabs = activity.binding.defaultTabs;
            tabs.selectTab(tabs.getTabAt(2));
            // The packs tab shows its own empty state and hides the retry bar. Returning to tab 0
            // shows the retry bar again.
            assertEquals(View.VISIBLE, activity.binding.emptyPacks.getVisibility());
            assertEquals(View.GONE, retryBar.getVisibility());
            tabs.selectTab(tabs.getTabAt(0));
            assertEquals(View.VISIBLE, retryBar.getVisibility());

            System.setProperty("content.server", server);
            // With the property restored, retry hides the bar at once and then reloads the list.
            activity.findViewById(R.id.retry).performClick();
            assertEquals(View.GONE, retryBar.getVisibility());
            waitFor(() -> activity.iconsGrid.getAdapter().getCount() == 2);

            // An empty set shows the empty state, and a set with icons hides it again.
            JSONObject sets = new JSONObject(FileUtils.prefs.getString("icons", null)).put("shapeless", new JSONArray());
            // Stores the cached set lists with the shapeless entry emptied, so switching to tab 1
            // sees no sets.
            FileUtils.prefs.edit().putString("icons", sets.toString()).commit();
            tabs.selectTab(tabs.getTabAt(1));
            // The empty shapeless list shows the retry bar as its empty state, and tab 0, which
            // has sets, hides it.
            assertEquals(View.VISIBLE, retryBar.getVisibility());
            tabs.selectTab(tabs.getTabAt(0));
            assertEquals(View.GONE, retryBar.getVisibility());
        } finally {
            System.setProperty("content.server", server);
        }
    }

    @Test
    public void aPackMissingOnTheServerEndsWithTheFailureMessage() throws Exception {
        ContentServer.start();
        ChangeIcons activity = Robolectric.buildActivity(ChangeIcons.class).setup().get();
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        // Replaces the list with one free adaptive entry whose id the server does not have.
        activity.iconsAdapter.setJsonItems(new JSONArray("[{\"_id\": \"gone\", \"pro\": false, \"adaptive\": true}]"));
        item(activity.iconsGrid, 0).findViewById(R.id.preview).performClick();
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals(activity.getString(R.string.icons_download_failed), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.binding.spinner.rootView.getVisibility());
        // After the failed download the spinner is hidden and the icons mode is still
        // DEFAULT_PEAFOWL.
        assertEquals("DEFAULT_PEAFOWL", ThemeFiles.getIconsMode().name());
    }
}
