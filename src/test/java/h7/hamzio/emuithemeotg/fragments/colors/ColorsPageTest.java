/*
 * Drives the colours page inside MainActivity. It covers preset lists on the dark and light tabs,
 * a custom scheme on the third tab, pull-to-refresh, and applying presets into the "colors"
 * preferences. It also covers the colour picker, the background-image picker and the option
 * widgets. Before each test three presets are seeded. Each test then launches MainActivity,
 * switches the bottom navigation to the colours page and works through tab indexes and touches on
 * list rows. Results are read from MainActivity.pref_colors, toasts and view state.
 */
package h7.hamzio.emuithemeotg.fragments.colors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.firestore.FirebaseFirestore;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.nguyenhoanglam.imagepicker.model.Config;
import com.nguyenhoanglam.imagepicker.model.Image;
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePickerActivity;

import h7.hamzio.emuithemeotg.MainActivity;
import h7.hamzio.emuithemeotg.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ColorsPageTest {
    private MainActivity activity;
    /**
     * The page's rv_scheme list, fetched again by every launch.
     */
    private RecyclerView list;

    @Before
    public void openPage() {
        // Fragment_Colors keeps its selection and picked images in static fields, which can
        // outlive one test. Resetting them stops one test's picks leaking into the next.
        Fragment_Colors.selectedPosition = -1;
        Fragment_Colors.selectedImages.clear();
        // Night and Paper are free and Ocean is pro, which the list marks with " (Pro)".
        store("fb_presets_dark", "Night", "ff5252", false);
        store("fb_presets_dark", "Ocean", "2979ff", true);
        store("fb_presets_light", "Paper", "00c853", false);
    }

    private void launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.main_nav)).setSelectedItemId(R.id.page_colors);
        idle();
        list = activity.findViewById(R.id.rv_scheme);
    }

    /** What AddTheme's preset form writes. */
    private static void store(String collection, String name, String accent, boolean pro) {
        // Every preset gets the given accent prefixed with "#ff", plus the same fixed actionbar,
        // background and icon colours. For example, "ff5252" is stored as "#ffff5252", so the
        // applied preset can be told apart by its accent.
        Map<String, Object> preset = new HashMap<>();
        preset.put("name", name);
        preset.put("accent", "#ff" + accent);
        preset.put("actionbar_1", "#ff111111");
        preset.put("actionbar_2", "#ff222222");
        preset.put("actionbar_3", "#ff333333");
        preset.put("background", "#ff000000");
        preset.put("icons", "#ffffffff");
        preset.put("pro", pro);
        // add() creates a document with a generated id. The idle runs the pending write before the
        // next step.
        FirebaseFirestore.getInstance().collection(collection).add(preset);
        idle();
    }

    private static void idle() {
        // Runs every task queued on the main looper, advancing its clock past delayed ones.
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
    }

    /**
     * Reads the name label of each laid-out row. A row without preset_name is reported as
     * "scheme", which is what the custom tab shows.
     */
    private List<String> shown() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.preset_name);
            names.add(name == null ? "scheme" : name.getText().toString());
        }
        return names;
    }

    private void tab(int position) {
        ((TabLayout) activity.findViewById(R.id.style_tab)).getTabAt(position).select();
        idle();
    }

    private void tap(int position) {
        View child = list.getChildAt(position);
        // Aims at the row's centre in list coordinates; a row at left 0, width 400, top 100,
        // height 80 is hit at (200, 140).
        float x = child.getLeft() + child.getWidth() / 2f, y = child.getTop() + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A DOWN and then an UP 50 ms later go through the list's touch dispatch, as a finger tap
        // would.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    private static String color(String key) {
        return MainActivity.pref_colors.getString(key, null);
    }

    @Test
    public void tabsShowTheStoreListsAndPullToRefreshReloads() {
        launch();
        // Dark presets show by name, with " (Pro)" after pro ones.
        assertEquals(Arrays.asList("Night", "Ocean (Pro)"), shown());
        tab(1);
        assertEquals(Arrays.asList("Paper"), shown());
        tab(2);
        assertEquals(Arrays.asList("scheme"), shown());
        tab(0);

        // After the reload, Dawn is expected first, so the list is refetched and shown in name
        // order.
        store("fb_presets_dark", "Dawn", "ffab40", false);
        SwipeRefreshLayout swipe = activity.findViewById(R.id.colorsSwipe);
        swipe.setRefreshing(true);
        // The refresh listener is read from SwipeRefreshLayout's private mListener field and
        // called directly. setRefreshing(true) beforehand lets the test check that the page turns
        // the spinner off.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        idle();
        assertEquals(Arrays.asList("Dawn", "Night", "Ocean (Pro)"), shown());
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void applyingWritesTheColoursAndProItemsAreRefused() {
        launch();
        tap(0);
        // Applying Night is expected to set preset, color_accent ("#ffff5252"), color_actionbar
        // from actionbar_1, color_actionbar_3 from actionbar_3, and dialer_text "#ffffffff".
        assertEquals("Selected Night", ShadowToast.getTextOfLatestToast());
        assertEquals("Night", color("preset"));
        assertEquals("#ffff5252", color("color_accent"));
        assertEquals("#ff111111", color("color_actionbar"));
        assertEquals("#ff333333", color("color_actionbar_3"));
        assertEquals("#ffffffff", color("dialer_text"));

        tab(1);
        tab(0);
        // The toast count shows tapping the pro row adds exactly one toast, and the stored preset
        // stays Night.
        int toasts = ShadowToast.shownToastCount();
        tap(1);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("For pro users only", ShadowToast.getTextOfLatestToast());
        assertEquals("Night", color("preset"));

        tab(1);
        // Applying Paper from the light tab is expected to keep color_actionbar_3 at "#ff111111"
        // and set dialer_text to "#ff000000".
        tap(0);
        assertEquals("Paper", color("preset"));
        assertEquals("#ff111111", color("color_actionbar_3"));
        assertEquals("#ff000000", color("dialer_text"));

        tab(2);
        // Tapping the custom tab's row must leave the stored preset name unchanged.
        tap(0);
        assertEquals("Paper", color("preset"));
    }

    @Test
    public void aColourButtonPicksSavesAndKeepsItsTextReadable() {
        launch();
        tab(2);
        Button accent = activity.findViewById(R.id.clr_accent);
        // The accent button starts with white text, and the picker opens with 0xff009688 as its
        // colour argument.
        assertEquals(Color.WHITE, accent.getCurrentTextColor());
        accent.performClick();
        idle();
        Fragment_Colors page = (Fragment_Colors) activity.getSupportFragmentManager().findFragmentById(R.id.main_page);
        // The picker is a dialog fragment, found first in the page's child fragment manager.
        ColorPickerDialog picker = (ColorPickerDialog) page.getChildFragmentManager().getFragments().get(0);
        assertEquals(0xff009688, picker.getArguments().getInt("color"));

        // Picking near-white 0xfff5f5f5 and pressing OK is expected to store "#fff5f5f5" and tint
        // the button with it. It also flips the text to black so it stays readable.
        picker.onColorChanged(0xfff5f5f5);
        ((AlertDialog) picker.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("#fff5f5f5", color("color_accent"));
        assertEquals(0xfff5f5f5, accent.getBackgroundTintList().getDefaultColor());
        assertEquals(Color.BLACK, accent.getCurrentTextColor());
    }

    @Test
    public void theBackgroundImageIsPickedAndALongClickClearsIt() {
        launch();
        tab(2);
        Button background = activity.findViewById(R.id.clr_imagebg);
        background.performClick();
        ShadowActivity shadow = shadowOf(activity);
        // The click starts the image picker for a result, with its settings serialized under
        // ImagePickerConfig.
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        Config config = (Config) pick.getSerializableExtra("ImagePickerConfig");
        assertEquals(1, config.k);

        // Two images are put on the intent as if chosen. Creating ImagePickerActivity yields its
        // result, which is delivered back to MainActivity. Only the first image, a.jpg, is
        // expected in selectedImages.
        pick.putParcelableArrayListExtra("ImagePickerImages", new ArrayList<>(Arrays.asList(
                new Image(1, "a.jpg", "/sdcard/a.jpg"), new Image(2, "b.jpg", "/sdcard/b.jpg"))));
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, pick).create().get();
        shadow.receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
        assertEquals(1, Fragment_Colors.selectedImages.size());
        assertEquals("/sdcard/a.jpg", Fragment_Colors.selectedImages.get(0).path);

        // A long click empties the static image list and shows a toast.
        background.performLongClick();
        assertTrue(Fragment_Colors.selectedImages.isEmpty());
        assertEquals("Background image cleared", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theOptionsWriteTheirValues() {
        launch();
        // color_actionbar_2 is stored first, so choosing spinner position 1 can be checked against
        // it in color_actionbar.
        MainActivity.colors_editor.putString("color_actionbar_2", "#ff222222").commit();
        ((Spinner) activity.findViewById(R.id.spinner_actionbars)).setSelection(1);
        ((SeekBar) activity.findViewById(R.id.seekbar_transparency)).setProgress(2);
        // One click each is expected to leave transparent_actionbars true and
        // custom_settings_icons false.
        activity.findViewById(R.id.switch_transparent_actionbars).performClick();
        activity.findViewById(R.id.switch_custom_icons).performClick();
        tab(2);
        ((Spinner) activity.findViewById(R.id.spinner_style)).setSelection(1);
        idle();
        // Seekbar progress 2 is expected to be stored as "02" under "actinbar", with QSTRANS
        // "#00". Style spinner position 1 stores base "ten".
        assertEquals("02", color("actinbar"));
        assertEquals("#ff222222", color("color_actionbar"));
        assertEquals("#00", color("QSTRANS"));
        assertTrue(MainActivity.pref_colors.getBoolean("transparent_actionbars", false));
        assertFalse(MainActivity.pref_colors.getBoolean("custom_settings_icons", true));
        assertEquals("ten", color("base"));
        assertEquals("#ff000000", color("dialer_text"));
    }

    @Test
    public void miuiModesAreAssetPaths() {
        // Built without setup only to reach shared preferences before any created MainActivity
        // reads them. Under miui12, the light tab's mode is then expected as the path
        // "miui12/light".
        activity = Robolectric.buildActivity(MainActivity.class).get();
        activity.getSharedPreferences("settings", 0).edit().putString("ui_version", "miui12").putInt("UI", 12).commit();
        launch();
        tab(1);
        assertEquals("miui12/light", color("base"));
    }
}
