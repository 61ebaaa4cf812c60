/*
 * Drives the AddTheme screen's three forms (theme, icon pack and colour preset) and checks what
 * each writes to Firestore. It then checks that the themes page reads the new theme back. Fields
 * are filled by view id and the add buttons are clicked. The main looper is idled through
 * ThemesPageTest.idle so pending Firestore tasks finish before anything is read. Assertions on
 * get(0) and on collection sizes rely on each collection holding only what this test wrote.
 */
package h7.hamzio.emuithemeotg;

import static h7.hamzio.emuithemeotg.fragments.themes.ThemesPageTest.idle;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;

import h7.hamzio.emuithemeotg.fragments.themes.Fragment_Themes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AddThemeTest {

    /**
     * Queries every document in the collection and idles until the task completes before reading
     * it. Task.getResult throws if the task is still pending, so the idle step must come first.
     */
    private static List<DocumentSnapshot> read(String collection) {
        Task<QuerySnapshot> task = FirebaseFirestore.getInstance().collection(collection).get();
        idle();
        return task.getResult().getDocuments();
    }

    /**
     * The found view is cast to EditText, so the id must name an EditText in AddTheme's layout or
     * the cast fails.
     */
    private static void type(AddTheme screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void theThreeFormsWriteWhatThePagesRead() {
        AddTheme screen = Robolectric.buildActivity(AddTheme.class).setup().get();
        type(screen, R.id.et_name, "Blue Sky");
        type(screen, R.id.et_base, "emui");
        type(screen, R.id.et_sku, "blue");
        type(screen, R.id.et_mode, "m1");
        type(screen, R.id.et_preview, "p");
        type(screen, R.id.et_color_accent, "ff0000");
        // et_links is typed and add_link is clicked twice, with "1" and then "2". The test expects
        // this to produce the two documents counted in fb_themes_theme_previews.
        type(screen, R.id.et_links, "1");
        screen.findViewById(R.id.add_link).performClick();
        type(screen, R.id.et_links, "2");
        screen.findViewById(R.id.add_link).performClick();
        screen.findViewById(R.id.addTheme).performClick();
        idle();

        // The name is expected to be lower-cased into fb_theme_name_low. Sku "blue" with mode "m1"
        // and preview "p" are expected to expand into .zip and .jpg URLs under the same
        // themes/blue/ path.
        DocumentSnapshot theme = read("fb_themes").get(0);
        assertEquals("blue sky", theme.get("fb_theme_name_low"));
        assertEquals("https://assets.example/themes/blue/m1.zip", theme.get("fb_theme_mods"));
        assertEquals("https://assets.example/themes/blue/p.jpg", theme.get("fb_theme_preview"));
        assertEquals(1L, theme.get("sort"));
        // Colours and previews are subcollections of the theme document, so their path is built
        // from its generated id.
        String path = "fb_themes/" + theme.getId() + "/";
        assertEquals("#ff0000", read(path + "fb_theme_colors").get(0).get("fb_theme_color_Accent"));
        assertEquals(2, read(path + "fb_themes_theme_previews").size());

        type(screen, R.id.et_ip_name, "Round");
        // Adaptive "n" with pro "y" is expected to land in fb_icons_shapeless with pro true,
        // leaving fb_icons_adaptive empty.
        type(screen, R.id.et_ip_adaptive, "n");
        type(screen, R.id.et_ip_pro, "y");
        screen.findViewById(R.id.addIconPack).performClick();
        type(screen, R.id.et_preset_name, "Night");
        type(screen, R.id.et_preset_ab3, "123456");
        // The preset is submitted twice, with "dark" and then "Dark". Only one of the two clicks
        // is expected to write: one document in fb_presets_dark, none in fb_presets_light. The
        // colour "123456" is stored as "#ff123456".
        type(screen, R.id.et_preset_isdark, "dark");
        screen.findViewById(R.id.addDarkPreset).performClick();
        type(screen, R.id.et_preset_isdark, "Dark");
        screen.findViewById(R.id.addDarkPreset).performClick();
        idle();
        assertEquals(true, read("fb_icons_shapeless").get(0).get("pro"));
        assertEquals(0, read("fb_icons_adaptive").size());
        List<DocumentSnapshot> presets = read("fb_presets_dark");
        assertEquals(1, presets.size());
        assertEquals("#ff123456", presets.get(0).get("actionbar_3"));
        assertEquals(0, read("fb_presets_light").size());

        // Clicking add_ip is expected to hide the icon-pack form.
        screen.findViewById(R.id.add_ip).performClick();
        assertEquals(View.GONE, screen.findViewById(R.id.addIconPackView).getVisibility());

        // Launching MainActivity fills the static Fragment_Themes.themes list, whose first entry
        // should be the theme written above.
        Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        assertEquals(theme.getId(), Fragment_Themes.themes.get(0).id);
    }
}
