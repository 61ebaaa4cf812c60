/*
 * Robolectric tests that open ThemePreviewActivity the way the gallery does, by tapping a grid
 * cell and building the intent that the tap starts. They check the preview's images, title,
 * unlocked flag and action button text for a paid theme, a free theme and a bought theme.
 * Starts.resetModes runs before and after every test, so each test begins from the same modes.
 */
package h7.hamzio7.peafowl.activities;

import static h7.hamzio7.Starts.shows;
import static h7.hamzio7.Starts.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import com.revenuecat.purchases.Purchases;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ui.binding.MainScreenBinding;
import h7.hamzio.emuithemeotg.R;
import h7.hamzio7.Starts;

@RunWith(RobolectricTestRunner.class)
public class ThemePreviewActivityTest {

    @Before
    @After
    public void freshState() throws ReflectiveOperationException {
        Starts.resetModes();
    }

    /** Taps the theme at this position of the gallery's grid and starts the preview it asks for. */
    private static ThemePreviewActivity openFromGallery(int position) throws InterruptedException {
        GalleryActivity gallery = GalleryActivityTest.openGallery();
        ((GridView) gallery.binding.p).getChildAt(position).performClick();
        Intent intent = shadowOf(gallery).getNextStartedActivity();
        // Checking the started component catches a tap that opens anything other than the preview.
        assertEquals(ThemePreviewActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ThemePreviewActivity.class, intent).setup().get();
    }

    @Test
    public void aPaidThemeShowsItsPartsAndTheBuyButtonAndStaysLockedWithTheUnpaidStore() throws Exception {
        // Position 0 is Ocean, the theme the gallery marks as paid.
        ThemePreviewActivity preview = openFromGallery(0);
        MainScreenBinding screen = preview.binding.mainScreen;
        // The preview's images arrive after setup, so the test waits until icons from each part
        // and the wallpaper are showing.
        waitFor(() -> shows(screen.icon1) && shows(screen.iconSett1) && shows(screen.iconFiles4)
                && shows(screen.iconPhone1) && shows(screen.wallpaper));
        assertEquals("Ocean", preview.getSupportActionBar().getTitle().toString());
        assertFalse(preview.unlocked);
        assertEquals(preview.getString(R.string.thme_buy), preview.binding.actionButton.getText().toString());

        // Tapping buy while the store is unpaid leaves the theme locked and puts the store's
        // failure message on the button.
        preview.binding.actionButton.performClick();
        assertFalse(preview.unlocked);
        assertEquals("The store is not available", preview.binding.actionButton.getText().toString());
    }

    @Test
    public void freeAndBoughtThemesAreUnlocked() throws Exception {
        // Position 1 is Forest, which has no paid badge and opens unlocked with Apply.
        ThemePreviewActivity free = openFromGallery(1);
        assertTrue(free.unlocked);
        assertEquals("Apply", free.binding.actionButton.getText().toString());

        // Granting theme_ocean on the shared Purchases instance makes the same paid Ocean open
        // unlocked.
        Purchases.getSharedInstance().grant("theme_ocean");
        ThemePreviewActivity bought = openFromGallery(0);
        assertTrue(bought.unlocked);
        assertEquals("Apply", bought.binding.actionButton.getText().toString());
    }
}
