/*
 * Opens the colour editor through the theme creator's colours card and its dialog. It checks that
 * a stored SystemUI colour appears on the tag's background, sets its text colour and tints the
 * quick settings preview icon. It then picks a new hex value in the colour dialog and checks that
 * all three update and the secondary preference changes. It also toggles the transparent action
 * bar, moves the transparency seekbar and picks a custom background image, checking each against
 * the stored preferences or the copied file. Native graphics mode lets the test read real bitmap
 * pixels.
 */
package h7.hamzio7.peafowl.activities.colors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.theme3.ThemeFiles;
import h7.hamzio.emuithemeotg.R;
import h7.hamzio.emuithemeotg.stubs.ContentServer;
import h7.hamzio7.Starts;
import h7.hamzio7.base.gms.Base_GMSInAppBilling;
import h7.hamzio7.peafowl.activities.CreateThemeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditColorsTest {
    /**
     * The same PNG is used as the cached network settings icon and as the picked custom
     * background. Its byte length tells the test when the copy has finished.
     */
    private static final String PNG = "stubs/content/github.com/example-dev/example-themes/raw/main/data/palette/p_palette_1.png";

    /**
     * Reads the pixel at the centre of an ImageView's bitmap, so the test can compare the preview
     * icon's colour with the chosen colour.
     */
    private static int centre(ImageView view) {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    @Test
    public void eachTaggedFieldShowsAndEditsItsColourAndTheOptionsAreStored() throws Exception {
        Starts.resetModes();
        ContentServer.start();
        // Seeds the cached default settings icons directory with a real PNG before any screen is
        // built.
        Files.copy(Paths.get(PNG), Paths.get(ThemeFiles.getCachedDefaultSettingsIconsDirectory(RuntimeEnvironment.getApplication()),
                "ic_settings_network.png"));
        CreateThemeActivity editor = Robolectric.buildActivity(CreateThemeActivity.class).setup().get();
        // The colour is stored after the creator is built but before the edit screen exists, so
        // Edit_Colors reads it during its own setup.
        Base_GMSInAppBilling.getSecondaryPrefsEditor().putString("H7_COLOR_SYSTEMUI", "#ff112233").commit();
        editor.findViewById(R.id.card_colors).performClick();
        // Idling the main looper lets the dialog posted by the card click show before ShadowDialog
        // is queried.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.edit_colors).performClick();
        Edit_Colors screen = Robolectric.buildActivity(Edit_Colors.class, shadowOf(editor).getNextStartedActivity()).setup().get();

        TextView systemUi = screen.binding.clrSystemuiIcons;
        assertEquals(0xff112233, ((ColorDrawable) systemUi.getBackground()).getColor());
        // The dark #112233 background gets white text, and the light #ccee00 used later gets black
        // text.
        assertEquals(Color.WHITE, systemUi.getCurrentTextColor());
        assertEquals(0xff112233, centre(screen.binding.icQs1));
        systemUi.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((EditText) picker.findViewById(R.id.hex_color_edittext)).setText("#ccee00");
        // The six-digit hex entered in the dialog is stored with full alpha added, so "#ccee00" is
        // saved as "#ffccee00".
        picker.findViewById(R.id.select_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("#ffccee00", Base_GMSInAppBilling.getSecondaryPrefs().getString("H7_COLOR_SYSTEMUI", null));
        assertEquals(0xffccee00, ((ColorDrawable) systemUi.getBackground()).getColor());
        assertEquals(Color.BLACK, systemUi.getCurrentTextColor());
        assertEquals(0xffccee00, centre(screen.binding.icQs1));

        screen.binding.transparentAb.performClick();
        // A single click turns TRANSPARENT_AB from its false default to true.
        assertTrue(Base_GMSInAppBilling.getSecondaryPrefs().getBoolean("TRANSPARENT_AB", false));
        screen.binding.seekbarTransparency.setProgress(1);
        // Seekbar progress 1 is stored in QSTRANS as the string "#80".
        assertEquals("#80", Base_GMSInAppBilling.getSecondaryPrefs().getString("QSTRANS", null));

        screen.binding.customBg.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(101, pick.requestCode);
        // Returns the image as if a picker had chosen it, under request code 101, which the screen
        // used.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File(PNG).getAbsoluteFile())));
        File background = new File(ThemeFiles.getCustomBackgroundDirectory(screen), "custom_bg.png");
        // Waits at most 100 × 25 ms, about 2.5 s, for the copied background to reach the source
        // length. If it times out, the assertion below fails as a length mismatch.
        for (int i = 0; i < 100 && background.length() != new File(PNG).length(); i++) {
            Thread.sleep(25);
        }
        assertEquals(new File(PNG).length(), background.length());
    }
}
