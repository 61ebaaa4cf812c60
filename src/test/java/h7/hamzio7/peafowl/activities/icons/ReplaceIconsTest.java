/*
 * Opens the per-app icon replacement screen from the palette app-icons screen. It checks that a
 * picked image is saved, resized, as an app's icon and that delete removes it again. Two launcher
 * apps are registered with the shadow package manager, and one of them already has an icon file in
 * the theme's icons directory. Rows are found by label, and each row's name colour shows its
 * state: green #00c853 with a visible delete button when a file exists, orange #ff5000 with the
 * delete button hidden when it does not.
 */
package h7.hamzio7.peafowl.activities.icons;

import static h7.hamzio7.Starts.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import app.theme3.ThemeFiles;
import h7.hamzio.emuithemeotg.R;
import h7.hamzio.emuithemeotg.stubs.ContentServer;
import h7.hamzio7.Starts;
import h7.hamzio7.peafowl.activities.appsicons.AppsIcons;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReplaceIconsTest {

    /**
     * Makes a package look like an installed app with a launcher activity. It installs the
     * package, adds the component and answers the MAIN/LAUNCHER query with an entry whose label is
     * label.
     */
    private static void launcherEntry(String label, String packageName) {
        PackageInfo app = new PackageInfo();
        app.packageName = packageName;
        app.applicationInfo = new ApplicationInfo();
        app.applicationInfo.packageName = packageName;
        app.applicationInfo.nonLocalizedLabel = label;
        ResolveInfo entry = new ResolveInfo();
        entry.activityInfo = new ActivityInfo();
        entry.activityInfo.packageName = packageName;
        entry.activityInfo.name = packageName + ".Main";
        entry.activityInfo.applicationInfo = app.applicationInfo;
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.installPackage(app);
        packages.addActivityIfNotPresent(new ComponentName(packageName, entry.activityInfo.name));
        packages.addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), entry);
    }

    /**
     * Builds each row fresh from the adapter, so it reflects the files as they are now. Throws an
     * AssertionError naming the label if no row matches.
     */
    private static View row(ReplaceIcons screen, String label) {
        for (int i = 0; i < screen.iconAdapter.getCount(); i++) {
            View row = screen.iconAdapter.getView(i, null, screen.binding.grid);
            if (label.equals(((TextView) row.findViewById(R.id.installed_app_name)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError(label);
    }

    private static int nameColor(View row) {
        return ((TextView) row.findViewById(R.id.installed_app_name)).getCurrentTextColor();
    }

    @Test
    public void aPickedImageBecomesAnAppsIconAndDeleteRemovesIt() throws Exception {
        Starts.resetModes();
        ContentServer.start();
        launcherEntry("Settings", "com.android.settings");
        launcherEntry("Notes", "com.example.notes");
        Context app = RuntimeEnvironment.getApplication();
        // Starts the app-icons screen with folder "palette" and pick true. Its action button then
        // starts ReplaceIcons.
        AppsIcons palette = Robolectric.buildActivity(AppsIcons.class, new Intent(app, AppsIcons.class)
                .putExtra("folder", "palette").putExtra("pick", true)).setup().get();
        File icons = new File(ThemeFiles.getIconsDirectory(app));
        icons.mkdirs();
        // The picked image is 300 × 150, so the later 192 × 192 check shows it was resized to a
        // square.
        File picked = new File(app.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(300, 150, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Notes gets an icon file before the screen opens, so its row starts out green.
        try (FileOutputStream out = new FileOutputStream(new File(icons, "com.example.notes.png"))) {
            Bitmap.createBitmap(192, 192, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        palette.binding.actionButton.performClick();
        ReplaceIcons screen = Robolectric.buildActivity(ReplaceIcons.class, shadowOf(palette).getNextStartedActivity()).setup().get();
        // The adapter is created asynchronously, so the test waits for it before reading rows.
        waitFor(() -> screen.iconAdapter != null);
        assertEquals(screen.binding.grid.getAdapter(), screen.iconAdapter);

        assertEquals(Color.parseColor("#00c853"), nameColor(row(screen, "Notes")));
        assertEquals(View.VISIBLE, row(screen, "Notes").findViewById(R.id.icon_delete).getVisibility());
        View settings = row(screen, "Settings");
        assertEquals(Color.parseColor("#ff5000"), nameColor(settings));
        assertEquals(View.INVISIBLE, settings.findViewById(R.id.icon_delete).getVisibility());

        settings.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        // Tapping a row without an icon asks for any content through ACTION_GET_CONTENT.
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The test takes a showing dialog as the sign that the save has finished, and only then
        // reads the file.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        File saved = new File(icons, "com.android.settings.png");
        Bitmap icon = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(192, icon.getWidth());
        assertEquals(192, icon.getHeight());
        // The earlier Settings view was built before the save, so the row is fetched again to see
        // the new colour.
        settings = row(screen, "Settings");
        assertEquals(Color.parseColor("#00c853"), nameColor(settings));

        // Delete removes only the Settings file and turns its name back to orange, while the Notes
        // icon stays.
        settings.findViewById(R.id.icon_delete).performClick();
        assertFalse(saved.exists());
        assertEquals(Color.parseColor("#ff5000"), nameColor(row(screen, "Settings")));
        assertTrue(new File(icons, "com.example.notes.png").exists());
    }
}
