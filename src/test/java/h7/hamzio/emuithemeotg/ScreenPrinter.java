package h7.hamzio.emuithemeotg;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import h7.hamzio.emuithemeotg.stubs.ContentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The README's start command: starts the local content server and the activity named by -Dstart
 * under Robolectric, and prints what its screen shows. Its name keeps it out of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = h7.hamzio7.peafowl.activities.CreateThemeActivityTest.BuiltInWallpaper.class)
public class ScreenPrinter {

    @Test
    public void start() throws Exception {
        String name = System.getProperty("start", MainActivity.class.getName());
        ContentServer.start();
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        System.out.println("== " + name + (activity.getTitle() != null ? " \"" + activity.getTitle() + "\"" : ""));
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() > 0xffff) {
            try {
                String id = view.getResources().getResourceEntryName(view.getId());
                line.append(" #").append(id);
            } catch (RuntimeException ignored) {
                // An id that no resource holds has no name.
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
