/*
 * Checks both shape editors, ChangeShape and ChangeSettingsShape, through one shared routine. The
 * routine switches to the polygon tab and adds sides and padding with key presses. It confirms
 * each change is stored in FileUtils.prefs and redraws the preview, then builds a new editor and
 * checks that the values are restored. The editors store their tab under different keys but share
 * POLYGON_SIDES and ICONS_PADDING.
 */
package h7.hamzio7.peafowl.activities.icons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import ads.ipc.AppConfig;
import app.theme3.ThemeFiles;
import app.ui.binding.ShapeEditLayoutBinding;
import h7.hamzio7.palette.activities.ChangeSettingsShape;
import storage.FileUtils;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChangeShapeTest {

    /** Earlier tests of this process may have left a premade theme open. */
    @Before
    public void newTheme() {
        AppConfig.isPremade = false;
    }

    /**
     * Returns the first preview icon's bitmap. The test compares these bitmaps with sameAs to
     * detect a redraw.
     */
    static Bitmap preview(ShapeEditLayoutBinding binding) {
        return ((BitmapDrawable) binding.icIcon1.getDrawable()).getBitmap();
    }

    /**
     * Each DPAD_RIGHT key-down moves the seekbar by its key progress increment, the way a keyboard
     * user would.
     */
    static void slide(SeekBar bar, int steps) {
        for (int i = 0; i < steps; i++) {
            bar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        }
    }

    /** Picks the polygon tab and adds two sides, then reopens the editor. */
    static <T extends AppCompatActivity> void editPolygon(Class<T> editor, java.util.function.Function<T, ShapeEditLayoutBinding> bindingOf, String shapeKey) {
        T activity = Robolectric.buildActivity(editor).setup().get();
        ShapeEditLayoutBinding binding = bindingOf.apply(activity);
        assertEquals(View.VISIBLE, binding.squircleLayout.getVisibility());
        Bitmap squircle = preview(binding);
        binding.shapeTabs.selectTab(binding.shapeTabs.getTabAt(1));
        shadowOf(Looper.getMainLooper()).idle();
        // Tab 1 is the polygon tab, and it is stored under the editor's shape key as 1.
        assertEquals(1, FileUtils.prefs.getInt(shapeKey, 0));
        assertEquals(View.VISIBLE, binding.polygonLayout.getVisibility());
        assertEquals(View.GONE, binding.squircleLayout.getVisibility());
        Bitmap polygon = preview(binding);
        assertFalse(polygon.sameAs(squircle));

        slide(binding.polygonSides, 2);
        // Two steps from progress 0 give 7 sides, so progress 2 stands for 7 sides, which the
        // reopened editor confirms.
        assertEquals(7, FileUtils.prefs.getInt("POLYGON_SIDES", 5));
        assertEquals("7", binding.polygonSidesTxt.getText().toString());
        assertFalse(preview(binding).sameAs(polygon));
        slide(binding.paddingScale, 1);
        int padding = FileUtils.prefs.getInt("ICONS_PADDING", 8);
        // Padding starts from its default of 8 and grows by one key increment. Unlike sides, the
        // padding progress equals the stored value with no offset.
        assertEquals(8 + binding.paddingScale.getKeyProgressIncrement(), padding);

        // A new editor instance has no state from the first one, so everything it shows comes from
        // the stored preferences.
        ShapeEditLayoutBinding reopened = bindingOf.apply(Robolectric.buildActivity(editor).setup().get());
        assertEquals(1, reopened.shapeTabs.getSelectedTabPosition());
        assertEquals(View.VISIBLE, reopened.polygonLayout.getVisibility());
        assertEquals(2, reopened.polygonSides.getProgress());
        assertEquals("7", reopened.polygonSidesTxt.getText().toString());
        assertEquals(padding, reopened.paddingScale.getProgress());
    }

    @Test
    public void theShapeEditorsStoreTheirValuesRedrawAndShowThemAgain() throws Exception {
        // The default settings icon that the settings shape previews draw on their tiles.
        Context context = RuntimeEnvironment.getApplication();
        // The icon file is written before either editor is built.
        try (FileOutputStream out = new FileOutputStream(ThemeFiles.getCachedDefaultSettingsIconsDirectory(context) + "ic_settings_wifi.png")) {
            Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        editPolygon(ChangeShape.class, a -> a.binding, "CURRENT_SHAPE");
        // Clearing the shared preferences lets the second editor start again from 5 sides and
        // padding 8, which editPolygon's expected values assume.
        FileUtils.prefsEditor.clear().commit();
        editPolygon(ChangeSettingsShape.class, a -> a.binding, "CURRENT_SETTINGS_SHAPE");
        // CURRENT_SHAPE stays 0 after the settings editor run, so that editor only wrote its own
        // shape key.
        assertEquals(0, FileUtils.prefs.getInt("CURRENT_SHAPE", 0));
    }
}
