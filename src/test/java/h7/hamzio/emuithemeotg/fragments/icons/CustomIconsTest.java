/*
 * Lists launcher apps in CustomIcons and checks what happens when an image is picked for one of
 * them. The picked image is resized to 192×192 and saved in the TEMP icon folder. It is saved
 * under the activity name, and also under the package name when that package has a single launcher
 * entry. The package manager is seeded with three launcher entries from two packages. NATIVE
 * graphics mode gives real bitmaps, so saved sizes can be decoded and measured.
 */
package h7.hamzio.emuithemeotg.fragments.icons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import h7.hamzio.emuithemeotg.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomIconsTest {

    /**
     * Registers a launcher ResolveInfo with the shadow package manager. nonLocalizedLabel supplies
     * the label without any resources.
     */
    private static void launcherEntry(String label, String packageName, String activityName) {
        ResolveInfo entry = new ResolveInfo();
        entry.nonLocalizedLabel = label;
        entry.activityInfo = new ActivityInfo();
        entry.activityInfo.packageName = packageName;
        entry.activityInfo.name = activityName;
        entry.activityInfo.applicationInfo = new ApplicationInfo();
        entry.activityInfo.applicationInfo.packageName = packageName;
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), entry);
    }

    /**
     * A DOWN and then an UP 50 ms later at the row's centre, sent through the list. There is no
     * idle here; the caller decides when to run posted work.
     */
    private static void tap(RecyclerView list, View child) {
        float x = child.getLeft() + child.getWidth() / 2f, y = child.getTop() + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void aPickedImageBecomesTheAppsIconAt192() throws Exception {
        launcherEntry("Zeta", "com.example.zeta", "com.example.zeta.Main");
        launcherEntry("Alpha", "com.example.alpha", "com.example.alpha.Main");
        launcherEntry("Alpha Settings", "com.example.alpha", "com.example.alpha.Settings");
        CustomIcons activity = Robolectric.buildActivity(CustomIcons.class).setup().get();
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
        RecyclerView list = activity.findViewById(R.id.apps_list);
        List<String> labels = new ArrayList<>();
        // Collects the labels of laid-out rows and drops the app's own launcher entry. The seeded
        // ones are expected sorted by label even though Zeta was added first.
        for (int i = 0; i < list.getChildCount(); i++) {
            labels.add(((TextView) list.getChildAt(i).findViewById(R.id.custom_icon_label)).getText().toString());
        }
        labels.removeIf(activity.getString(R.string.app_name)::equals);
        assertEquals(Arrays.asList("Alpha", "Alpha Settings", "Zeta"), labels);

        File image = new File(activity.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // A 300×150 source makes the test prove the saved icon becomes 192 square whatever the
            // input aspect.
            Bitmap.createBitmap(300, 150, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Expected output folder, TEMP/H7_Temp_1/ic in external files.
        File icons = new File(activity.getExternalFilesDir("TEMP"), "H7_Temp_1/ic");
        ShadowActivity shadow = shadowOf(activity);

        tap(list, list.getChildAt(list.getChildCount() - 1));
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        // Files are checked straight after receiveResult, before idling, so they must be written
        // while the result is handled. Idling afterwards lets the row show the 192-pixel bitmap.
        Bitmap saved = BitmapFactory.decodeFile(new File(icons, "com.example.zeta.Main.png").getPath());
        assertEquals(192, saved.getWidth());
        assertEquals(192, saved.getHeight());
        assertTrue(new File(icons, "com.example.zeta.png").exists());
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
        Bitmap shown = ((BitmapDrawable) ((ImageView) list.getChildAt(list.getChildCount() - 1).findViewById(R.id.custom_icon_image)).getDrawable()).getBitmap();
        assertEquals(192, shown.getWidth());

        // A package with two launcher entries keeps its package-wide icon.
        tap(list, list.getChildAt(0));
        // Alpha has two launcher entries, so only the activity-named file is expected and no
        // package-named file.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        assertTrue(new File(icons, "com.example.alpha.Main.png").exists());
        assertFalse(new File(icons, "com.example.alpha.png").exists());
    }
}
