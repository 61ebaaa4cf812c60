/*
 * Checks that MainActivity is the app's launcher entry. It also checks that the static fields
 * emui, Mode and isPro are set from the "settings" and "colors" shared preferences each time the
 * activity is launched.
 */
package h7.hamzio.emuithemeotg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Resolves the package's launch intent, asserts that it targets MainActivity, and builds the
     * activity with that same intent.
     */
    private static MainActivity launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent main = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, main).setup().get();
    }

    @Test
    public void sharedStateComesFromTheStoredPreferences() {
        Context context = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the stored values are in place before launch reads
        // them.
        context.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putString("ui_version", "miui11").commit();
        context.getSharedPreferences("colors", Context.MODE_PRIVATE).edit().putString("base", "miui/dark").commit();
        launch();
        assertFalse(MainActivity.emui);
        assertEquals("miui/dark", MainActivity.Mode);
        assertFalse(MainActivity.isPro);

        // Writes through MainActivity's static editor and relaunches. This shows ui_version is
        // read again on each launch: "miui11" gave emui false, "emui" gives true.
        MainActivity.settings_editor.putString("ui_version", "emui").commit();
        launch();
        assertTrue(MainActivity.emui);
    }
}
