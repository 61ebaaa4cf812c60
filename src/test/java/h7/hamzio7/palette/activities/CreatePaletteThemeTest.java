/*
 * Tests the palette editor. Its settings sheet is tagged "AdsActivity" and starts AppsIcons with
 * folder "palette", or starts ChangeSettingsShape. Its colours sheet takes an accent from the
 * wallpaper file, recolours the action bar from a swatch, switches to the dark scheme and edits
 * colours through the picker. The reset button rebuilds the icons. A second test checks how the
 * picker's hex field limits and carries a colour. It borrows BuiltInWallpaper and pick from
 * CreateThemeActivityTest.
 */
package h7.hamzio7.palette.activities;

import static h7.hamzio7.Starts.waitFor;
import static h7.hamzio7.peafowl.activities.CreateThemeActivityTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import app.adapters.ColorSwatchAdapter;
import app.colorpicker.ColorPickerFragment;
import app.iconsettings.ThemeColorsDialogFragment;
import app.settings.EditColorsSheet;
import app.theme3.ThemeUtils;
import app.theme3.ThemeFiles;
import app.ui.binding.MainScreenBinding;
import h7.hamzio.emuithemeotg.R;
import h7.hamzio7.Starts;
import h7.hamzio7.base.gms.Base_GMSInAppBilling;
import h7.hamzio7.peafowl.activities.CreateThemeActivity;
import h7.hamzio7.peafowl.activities.CreateThemeActivityTest;
import h7.hamzio7.peafowl.activities.appsicons.AppsIcons;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = CreateThemeActivityTest.BuiltInWallpaper.class)
public class CreatePaletteThemeTest {

    @Before
    public void setUp() throws Exception {
        // Only a fresh unpaid state is needed here, so nothing is reset after the test.
        Starts.resetModes();
    }

    /**
     * Clicks the card, then idles so the dialog fragment is added before it is looked up by tag.
     * The caller must pass the tag that card uses, or the cast fails on null.
     */
    private static Dialog sheet(CreatePaletteTheme palette, View card, String tag) {
        card.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ((DialogFragment) palette.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    @Test
    public void theIconSettingsSheetThePaletteColoursAndTheResetRun() throws Exception {
        CreatePaletteTheme palette = Robolectric.buildActivity(CreatePaletteTheme.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        MainScreenBinding main = (MainScreenBinding) palette.binding.mainScreen;
        FragmentManager fm = palette.getSupportFragmentManager();

        sheet(palette, main.cardSettings, "AdsActivity").findViewById(R.id.palette_icons).performClick();
        Intent icons = shadowOf(palette).getNextStartedActivity();
        assertEquals(AppsIcons.class.getName(), icons.getComponent().getClassName());
        assertEquals("palette", icons.getStringExtra("folder"));
        // Drains work left by the first sheet before the same card is clicked again.
        shadowOf(Looper.getMainLooper()).idle();
        sheet(palette, main.cardSettings, "AdsActivity").findViewById(R.id.settings_shape).performClick();
        assertEquals(ChangeSettingsShape.class.getName(), shadowOf(palette).getNextStartedActivity().getComponent().getClassName());

        Bitmap red = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        // The wallpaper is written before the colours sheet opens, so the sheet's accent list is
        // built from this red file. Index 1 is expected to hold Color.RED.
        try (FileOutputStream out = new FileOutputStream(ThemeFiles.getWallpaperFilePath(palette))) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Dialog colours = sheet(palette, main.cardColors, "Colors");
        ThemeColorsDialogFragment dialog = (ThemeColorsDialogFragment) fm.findFragmentByTag("Colors");
        assertEquals(Color.RED, (int) dialog.accentColors.get(1));
        RecyclerView swatches = colours.findViewById(R.id.theme_colors);
        // Creates and binds a holder by hand for position 1, so its click listener can run without
        // a laid-out RecyclerView.
        ColorSwatchAdapter.Holder holder = dialog.themesAdapter.onCreateViewHolder(swatches, 0);
        dialog.themesAdapter.onBindViewHolder(holder, 1);
        holder.itemView.performClick();
        // Position 1 is the red swatch, so the action bar takes the light scheme generated from
        // red.
        assertEquals(ThemeUtils.generateColorScheme(Color.RED, false).background, CreateThemeActivity.getActionBarColor());
        assertEquals(CreateThemeActivity.getActionBarColor(), ((ColorDrawable) main.actionBar.getBackground()).getColor());
        colours.findViewById(R.id.dark_theme).performClick();
        assertTrue(Base_GMSInAppBilling.getSecondaryPrefs().getBoolean("is_dark_theme", false));
        // After the dark toggle, the adapter's scheme is regenerated with dark set to true from
        // the first accent, not the picked red one.
        assertEquals(ThemeUtils.generateColorScheme(dialog.accentColors.get(0), true), dialog.themesAdapter.colorScheme);

        colours.findViewById(R.id.edit_colors).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EditColorsSheet edit = (EditColorsSheet) fm.findFragmentByTag("edit colors");
        ((TextView) edit.binding.first).performClick();
        pick(fm, "colorPicker", "#336699");
        // The picker adds full alpha, so "#336699" becomes 0xff336699.
        assertEquals(0xff336699, CreateThemeActivity.getAccentColor());
        assertEquals(0xff336699, ((ColorDrawable) ((TextView) edit.binding.first).getBackground()).getColor());
        ((TextView) edit.binding.second).performClick();
        pick(fm, "colorPicker", "#112233");
        assertEquals(0xff112233, CreateThemeActivity.getActionBarColor());
        assertEquals(0xff112233, ((ColorDrawable) main.actionBar.getBackground()).getColor());

        File work = new File(ThemeFiles.getWorkPath(palette), "phone.png");
        work.getParentFile().mkdirs();
        // An empty work file stands in for an edited icon. The reset must delete it and leave
        // phone.png in the package path.
        work.createNewFile();
        Bitmap before = icon(main.icon1);
        main.removeIcons.performClick();
        // The icon check compares references, so it passes once icon1 shows any new bitmap object.
        waitFor(() -> !work.exists() && new File(ThemeFiles.getPackagePath(palette), "phone.png").exists()
                && icon(main.icon1) != null && icon(main.icon1) != before);
    }

    @Test
    public void thePickerKeepsItsHexFieldToSixDigitsAndCarriesTheColourToHsl() throws Exception {
        CreatePaletteTheme palette = Robolectric.buildActivity(CreatePaletteTheme.class).setup().get();
        FragmentManager fm = palette.getSupportFragmentManager();
        sheet(palette, ((MainScreenBinding) palette.binding.mainScreen).cardColors, "Colors").findViewById(R.id.edit_colors).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) ((EditColorsSheet) fm.findFragmentByTag("edit colors")).binding.first).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ColorPickerFragment picker = (ColorPickerFragment) fm.findFragmentByTag("colorPicker");
        EditText hex = picker.rgbBinding.hexColorEditText;
        hex.setText("#336699");
        // Appending a seventh digit and then deleting the leading "#" both end with the field back
        // at "#336699", so it keeps to "#" plus six digits.
        hex.append("0");
        hex.getText().delete(0, 1);
        assertEquals("#336699", hex.getText().toString());
        // Removes the last "9", leaving "#33669". The "g" appended next is not hex and is dropped.
        hex.getText().delete(6, 7);
        hex.append("g");
        assertEquals("#33669", hex.getText().toString());
        // A five-digit value leaves the colour alone, so blue stays 0x99 until "a" completes
        // "#33669a" and blue becomes 0x9a.
        assertEquals(0x99, picker.blue);
        hex.append("a");
        assertEquals(0x9a, picker.blue);
        SeekBar red = picker.rgbBinding.redOrSaturationBar;
        // Calls the listener directly with fromUser set to true. Red at 0xff turns "#33669a" into
        // "#ff669a".
        shadowOf(red).getOnSeekBarChangeListener().onProgressChanged(red, 0xff, true);
        assertEquals("#ff669a", hex.getText().toString());

        TabLayout tabs = (TabLayout) picker.modeBinding.l;
        // Tab 1 shows the HSL fields, which must carry the same colour as the RGB fields.
        tabs.selectTab(tabs.getTabAt(1));
        assertEquals("#ff669a", picker.hslBinding.hexColorEditText.getText().toString());
        picker.hslBinding.selectButton.performClick();
        assertEquals(0xffff669a, CreateThemeActivity.getAccentColor());
    }

    private static Bitmap icon(ImageView view) {
        // Assumes any drawable shown is a BitmapDrawable; null means no icon yet.
        return view.getDrawable() == null ? null : ((BitmapDrawable) view.getDrawable()).getBitmap();
    }
}
