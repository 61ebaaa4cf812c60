/*
 * Tests the palette app's LauncherActivity: its category and app lists, the intro on first start,
 * the settings sheet, purchases, the theme-manager menu item and the interstitial counters.
 * ActivityCompanion keeps process-wide static state, such as the pro flag, retry counters, the
 * interstitial and the preferences, so reset clears what the tests change before each run. launch
 * marks the first start as done, starts the activity as its launcher entry would, waits on the
 * AssetsLoader worker and then waits for bound categories. install registers a package's launcher
 * activity with the shadow package manager, so category lists have installed apps to match. Tests
 * then tap list items, click menu items and sheet buttons, and read the bindings and stored
 * preferences.
 */
package h7.hamzio.palette;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.revenuecat.purchases.Purchases;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import h7.hamzio.emuithemeotg.R;
import h7.hamzio.palette.activities.IntroActivity;
import tasks.AssetsLoader;
import utils.AssetsHelper;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

    @Before
    public void reset() {
        // Static fields can keep values from an earlier test, so each test starts non-pro with
        // zero counters and no advert.
        ActivityCompanion.isProUser = false;
        ActivityCompanion.initRetries = 0;
        ActivityCompanion.interstitialRetries = 0;
        ActivityCompanion.interstitialAd = null;
    }

    /**
     * Runs up to 200 rounds of idle plus a 10 ms real sleep, about 2 s, giving background work
     * time to post to the main looper. It asserts the condition at the end.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Adds an activity named packageName.Main with a MAIN/LAUNCHER filter, so lookups for
     * launchable activities find the package.
     */
    private void install(String packageName) throws Exception {
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(main, filter);
    }

    /** Started after the first start, as the launcher entry starts it, with its categories loaded. */
    private ActivityController<LauncherActivity> launch() throws Exception {
        // commit writes synchronously, so the flag is in place before the activity is built.
        context.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putBoolean("first_start", false).commit();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(context, LauncherActivity.class);
        ActivityController<LauncherActivity> controller = Robolectric.buildActivity(LauncherActivity.class, intent).setup();
        LauncherActivity activity = controller.get();
        // Waits on an empty task queued behind whatever setup submitted. The category wait after
        // it covers the binding on the main thread.
        AssetsLoader.WORKER.submit(() -> { }).get();
        waitFor(() -> activity.launcherBinding.rvCategories.getChildCount() > 0);
        return controller;
    }

    private static void tap(RecyclerView list, int position) {
        View item = list.getChildAt(position);
        float x = item.getLeft() + item.getWidth() / 2f, y = item.getTop() + item.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void firstStartShowsTheIntroOnceAndDoesTheFirstStartWork() throws Exception {
        // With no first_start preference stored, launching starts IntroActivity. The first-start
        // work then clears the flag, creates tempPath1 and stores SELECTION 0.
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Intent intro = app.getNextStartedActivity();
        assertEquals(IntroActivity.class.getName(), intro.getComponent().getClassName());
        waitFor(() -> !ActivityCompanion.settingsPrefs.getBoolean("first_start", true));
        assertTrue(new File(ActivityCompanion.tempPath1).isDirectory());
        assertEquals(0, ActivityCompanion.settingsPrefs.getInt("SELECTION", -1));

        IntroActivity introActivity = Robolectric.buildActivity(IntroActivity.class, intro).setup().get();
        introActivity.findViewById(R.id.intro_start).performClick();
        assertTrue(introActivity.isFinishing());

        // A second launch after the flag is cleared starts nothing.
        Robolectric.buildActivity(LauncherActivity.class).setup();
        assertNull(app.getNextStartedActivity());
    }

    @Test
    public void aCategoryShowsItsInstalledAppsAndBackReturnsToTheCategories() throws Exception {
        // Of three installed packages, the category at index 1 matches two. Its first app is
        // tagged Google, and opening the category clears its hasNew_1 flag.
        install("com.whatsapp");
        install("com.android.chrome");
        install("com.google.android.gm");
        LauncherActivity activity = launch().get();
        RecyclerView categories = activity.launcherBinding.rvCategories, apps = activity.launcherBinding.rvCategory;
        assertEquals(3, activity.categoryAdapter.getItemCount());

        tap(categories, 1);
        // Opening a category hides the categories with INVISIBLE. The first back hides the apps
        // with GONE, and a second back, with the categories showing, finishes the activity.
        assertEquals(View.INVISIBLE, categories.getVisibility());
        assertEquals(View.VISIBLE, apps.getVisibility());
        assertEquals(2, activity.appItemAdapter.getItemCount());
        assertTrue(activity.appItemAdapter.apps.get(0).categories.contains("Google"));
        assertFalse(ActivityCompanion.settingsPrefs.getBoolean("hasNew_1", true));

        waitFor(() -> apps.getChildCount() == 2);
        tap(apps, 0);
        // Tapping an app starts an activity in that app's package.
        assertEquals(activity.appItemAdapter.apps.get(0).packageName, app.getNextStartedActivity().getComponent().getPackageName());

        activity.onBackPressed();
        assertEquals(View.GONE, apps.getVisibility());
        assertEquals(View.VISIBLE, categories.getVisibility());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aCategoryWithNoInstalledAppHidesTheAppsGrid() throws Exception {
        // With nothing installed, the first category has no apps, so the grid is GONE.
        LauncherActivity activity = launch().get();
        tap(activity.launcherBinding.rvCategories, 0);
        assertEquals(View.GONE, activity.launcherBinding.rvCategory.getVisibility());
    }

    @Test
    public void theSettingsSheetShowsTheStoredUiPathAndAssetsState() throws Exception {
        // The spinner shows position 2 from SELECTION. No root is stored yet, so the path text
        // says none is selected.
        context.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putString("ui_version", "miui11").putInt("SELECTION", 2).commit();
        LauncherActivity activity = launch().get();
        shadowOf(activity).clickMenuItem(R.id.action_settings);
        assertTrue(activity.settingsSheet.isShowing());
        assertEquals(2, activity.settingsBinding.uiSpinner.getSelectedItemPosition());
        assertEquals(context.getString(R.string.directory_not_selected), activity.settingsBinding.pathText.getText().toString());
        assertEquals(context.getString(R.string.downloaded), activity.settingsBinding.assetsStatusText.getText().toString());

        // Selecting index 4 stores both miui12 and SELECTION 4 once the main looper has run the
        // listener.
        activity.settingsBinding.uiSpinner.setSelection(4);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("miui12", ActivityCompanion.settingsPrefs.getString("ui_version", ""));
        assertEquals(4, ActivityCompanion.settingsPrefs.getInt("SELECTION", 0));

        activity.settingsBinding.changePathButton.performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, pick.getAction());
        // The stored root is the whole tree URI string. The text shows the URI's tree id decoded,
        // primary%3AThemes becoming primary:Themes, and the button label changes to change the
        // path.
        Uri tree = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AThemes");
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(tree));
        assertEquals(tree.toString(), ActivityCompanion.settingsPrefs.getString("root", ""));
        assertEquals("primary:Themes", activity.settingsBinding.pathText.getText().toString());
        assertEquals(context.getString(R.string.change_saving_path), activity.settingsBinding.changePathButton.getText().toString());
    }

    @Test
    public void olderExtractedAssetsOfferTheUpdateThatCopiesTheBundledOnes() throws Exception {
        // Writes extracted assets at version 0 with one category. The activity then reports
        // assetsVersion 1, so settings offers an update.
        File assets = AssetsHelper.assetsFile(context);
        try (FileOutputStream out = new FileOutputStream(assets)) {
            out.write("{\"version\": 0, \"categories\": [{\"name\": \"Old\", \"packages\": []}]}".getBytes("UTF-8"));
        }
        LauncherActivity activity = launch().get();
        waitFor(() -> activity.assetsVersion == 1);
        shadowOf(activity).clickMenuItem(R.id.action_settings);
        assertEquals(context.getString(R.string.assets_update_available), activity.settingsBinding.assetsStatusText.getText().toString());

        // The first option copies the bundled assets. After the worker drains, three categories
        // show, version 1 is stored and the status reads downloaded.
        activity.settingsBinding.firstOptionButton.performClick();
        AssetsLoader.WORKER.submit(() -> { }).get();
        waitFor(() -> activity.categoryAdapter.getItemCount() == 3);
        assertEquals(1, ActivityCompanion.settingsPrefs.getInt("version", 0));
        assertEquals(context.getString(R.string.downloaded), activity.settingsBinding.assetsStatusText.getText().toString());
    }

    @Test
    public void withUnpaidBillingTheUserStaysNonProThroughUpgradeAndRestore() throws Exception {
        LauncherActivity activity = launch().get();
        assertFalse(ActivityCompanion.isProUser);
        activity.mainBinding.fab.performClick();
        assertTrue(activity.bottomSheet.isShowing());

        // Without a purchase, upgrade and restore leave no lifetime product and the user non-pro,
        // with the sheet still open and the fab visible.
        activity.binding.buttonUpgrade.performClick();
        activity.binding.buttonRestore.performClick();
        assertNull(ActivityCompanion.lifetimeProduct);
        assertFalse(ActivityCompanion.isProUser);
        assertTrue(activity.bottomSheet.isShowing());
        assertEquals(View.VISIBLE, activity.mainBinding.fab.getVisibility());
    }

    @Test
    public void anOwnedProEntitlementOrHuaweiPurchaseMakesTheUserPro() throws Exception {
        LauncherActivity activity = launch().get();
        activity.mainBinding.fab.performClick();
        // Granting purchase_pro on the shared Purchases instance makes the user pro, closes the
        // sheet and hides the fab.
        Purchases.getSharedInstance().grant("purchase_pro");
        assertTrue(ActivityCompanion.isProUser);
        assertFalse(activity.bottomSheet.isShowing());
        assertEquals(View.GONE, activity.mainBinding.fab.getVisibility());

        // Reset by hand to test the second path. Request code 6666 with returnCode -1 leaves the
        // user non-pro, while 60051 makes them pro.
        ActivityCompanion.isProUser = false;
        activity.onActivityResult(6666, Activity.RESULT_OK, new Intent().putExtra("returnCode", -1));
        assertFalse(ActivityCompanion.isProUser);
        activity.onActivityResult(6666, Activity.RESULT_OK, new Intent().putExtra("returnCode", 60051));
        assertTrue(ActivityCompanion.isProUser);
    }

    @Test
    public void theAccentColourRecoloursTheScreen() throws Exception {
        int accent = Color.rgb(150, 20, 20);
        context.getSharedPreferences("colors", Context.MODE_PRIVATE).edit().putInt("ui_accent", accent).commit();
        LauncherActivity activity = launch().get();
        // The accent rgb(150, 20, 20) is palette[0]. palette[1] has lightness about 0.95 and
        // saturation about 0.3 and fills the root background; palette[2] colours the toolbar and
        // status bar.
        int[] palette = ActivityCompanion.getAccentPalette(activity);
        assertEquals(accent, palette[0]);
        float[] hsl = new float[3];
        androidx.core.graphics.ColorUtils.colorToHSL(palette[1], hsl);
        assertEquals(0.95f, hsl[2], 0.01f);
        assertEquals(0.3f, hsl[1], 0.03f);
        assertEquals(palette[1], ((ColorDrawable) activity.launcherBinding.root.getBackground()).getColor());
        assertEquals(palette[2], ((ColorDrawable) activity.launcherBinding.toolbarLauncher.getBackground()).getColor());
        assertEquals(accent, activity.mainBinding.fab.getBackgroundTintList().getDefaultColor());
        assertEquals(Color.WHITE, activity.mainBinding.fab.getCurrentTextColor());
        assertEquals(palette[2], activity.getWindow().getStatusBarColor());

        // Under the night qualifier, palette[1] drops to lightness about 0.1.
        RuntimeEnvironment.setQualifiers("+night");
        androidx.core.graphics.ColorUtils.colorToHSL(ActivityCompanion.getAccentPalette(activity)[1], hsl);
        assertEquals(0.1f, hsl[2], 0.01f);
    }

    @Test
    public void theThemesMenuOpensTheSystemThemeManagerOnceOrSaysItIsMissing() throws Exception {
        LauncherActivity activity = launch().get();
        // Without the theme manager installed, a toast says so. Once it is installed, one click
        // starts exactly one activity in that package.
        shadowOf(activity).clickMenuItem(R.id.themes);
        assertEquals(context.getString(R.string.not_huawei), ShadowToast.getTextOfLatestToast());

        install("com.huawei.android.thememanager");
        shadowOf(activity).clickMenuItem(R.id.themes);
        assertEquals("com.huawei.android.thememanager", app.getNextStartedActivity().getComponent().getPackageName());
        assertNull(app.getNextStartedActivity());
    }

    @Test
    public void theInterstitialIsDueEveryFourAppStartsButTheStandInShowsNone() throws Exception {
        install("com.android.chrome");
        ActivityController<LauncherActivity> controller = launch();
        LauncherActivity activity = controller.get();
        // launch alone leaves interstitialRetries at 16.
        assertEquals(16, ActivityCompanion.interstitialRetries);
        tap(activity.launcherBinding.rvCategories, 1);
        waitFor(() -> activity.launcherBinding.rvCategory.getChildCount() == 1);
        // Four rounds each open the app and then restart the activity, bringing initRetries to 4.
        // Afterwards no interstitial exists and nothing further has started.
        for (int i = 0; i < 4; i++) {
            tap(activity.launcherBinding.rvCategory, 0);
            assertEquals("com.android.chrome", app.getNextStartedActivity().getComponent().getPackageName());
            controller.pause().stop().restart().start().resume();
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, ActivityCompanion.initRetries);
        assertNull(ActivityCompanion.interstitialAd);
        assertNull(app.getNextStartedActivity());
    }
}
