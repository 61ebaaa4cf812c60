/*
 * Builds the lite screen from an explicit MAIN/LAUNCHER intent and waits for its three icon
 * previews. It then presses the buy button, answers it with ThemeExportTest.pickTree, and presses
 * the button again. Once the button comes back enabled and reading done, it lists the ios14.hnt
 * archive in the local documents folder and checks for the wallpaper and icon entries.
 */
package h7.hamzio7.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import app.ui.binding.MainScreenBinding;
import h7.hamzio.emuithemeotg.R;
import h7.hamzio.emuithemeotg.stubs.LocalDocumentsProvider;
import h7.hamzio7.peafowl.activities.ThemeExportTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LiteExportTest {

    @Test
    public void theBuyButtonExportsTheLiteThemeIntoThePickedFolder() throws Exception {
        Intent start = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), LiteActivity.class);
        LiteActivity lite = Robolectric.buildActivity(LiteActivity.class, start).setup().get();
        MainScreenBinding preview = lite.binding.mainScreen;
        // This wait only needs a drawable in each preview, not a decoded bitmap.
        ThemeExportTest.await(() -> preview.iconSett1.getDrawable() != null && preview.iconFiles1.getDrawable() != null
                && preview.iconPhone1.getDrawable() != null);
        Button buy = (Button) lite.binding.actionButton;
        buy.performClick();
        // The folder is picked between the two clicks, so the second click exports into that
        // folder.
        ThemeExportTest.pickTree(lite);
        buy.performClick();
        String done = lite.getString(R.string.done);
        // The button must be enabled and read done, so a label that changes before the work ends
        // doesn't end the wait. contentEquals compares the CharSequence text without converting it
        // first.
        ThemeExportTest.await(() -> buy.isEnabled() && done.contentEquals(buy.getText()));
        List<String> names = ThemeExportTest.contents(new File(LocalDocumentsProvider.folder(lite), "ios14.hnt"));
        // The actual entry list is the failure message. containsAll still passes when the archive
        // has more entries than these. Each asset folder's file lands under a package's
        // res/drawable-xxhdpi path.
        assertTrue(names.toString(), names.containsAll(List.of("wallpaper/home_wallpaper_0.jpg", "icons/phone.png",
                "com.android.settings/res/drawable-xxhdpi/ic_settings_wifi.png",
                "com.android.contacts/res/drawable-xxhdpi/dial_num_1_blk.png",
                "com.hihonor.hidisk/res/drawable-xxhdpi/apps.png")));
    }
}
