/*
 * Walks from the lite launcher to the settings-icons screen and then to the icon replacement grid.
 * It feeds a picked image back as an activity result and checks that only the tapped icon file is
 * overwritten. Each screen is built from the intent that the previous screen started, so the
 * clicks must happen in this order.
 */
package h7.hamzio7.peafowl.activities.appsicons;

import static h7.hamzio7.Starts.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import app.theme3.ThemeFiles;
import h7.hamzio.emuithemeotg.R;
import h7.hamzio7.Starts;
import h7.hamzio7.lite.LiteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ReplaceAppIconsTest {

    @Test
    public void aTappedSettingsIconOfTheThemeIsReplacedByThePickedImage() throws Exception {
        Starts.resetModes();
        LiteActivity lite = Starts.launcher(LiteActivity.class).get();
        File icons = new File(ThemeFiles.getDefaultSettingsIconsDirectory(lite));
        // The launcher fills the default settings icons directory in the background, and the grid
        // only shows all entries once the four files exist.
        waitFor(() -> icons.list().length == 4);
        lite.findViewById(R.id.card_settings).performClick();
        AppsIcons settings = Robolectric.buildActivity(AppsIcons.class, shadowOf(lite).getNextStartedActivity()).setup().get();
        settings.binding.actionButton.performClick();
        ReplaceAppIcons screen = Robolectric.buildActivity(ReplaceAppIcons.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();

        assertEquals(4, screen.iconsAdapter.getCount());
        // The position is found by file name because the test does not rely on the order of the
        // adapter's data.
        int network = java.util.Arrays.asList((String[]) screen.iconsAdapter.data).indexOf("ic_settings_network.png");
        View row = screen.iconsAdapter.getView(network, null, screen.binding.grid);
        // The row label comes from the file name, so "ic_settings_network.png" is shown as
        // "settings network".
        assertEquals("settings network", ((TextView) row.findViewById(R.id.installed_app_name)).getText().toString());
        row.performClick();
        ShadowActivity shadow = shadowOf(screen);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(101, pick.requestCode);
        assertEquals("image/*", pick.intent.getType());
        File picked = new File("stubs/content/github.com/example-dev/example-themes/raw/main/data/palette/p_palette_2.png").getAbsoluteFile();
        // The wifi icon's bytes are read before the result arrives, so the last assertion can show
        // that the write changed no other icon.
        byte[] wifi = Files.readAllBytes(new File(icons, "ic_settings_wifi.png").toPath());
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        File replaced = new File(icons, "ic_settings_network.png");
        // The copy finishes asynchronously, so the test polls until the target file has the picked
        // file's length before it compares contents.
        waitFor(() -> replaced.length() == picked.length());
        assertArrayEquals(Files.readAllBytes(picked.toPath()), Files.readAllBytes(replaced.toPath()));
        assertArrayEquals(wifi, Files.readAllBytes(new File(icons, "ic_settings_wifi.png").toPath()));
    }
}
