/*
 * Drives the icon sheet's wallpaper palette and two navigation actions, all on one
 * IconsSheetDialogFragment. Mode 0 loads the wallpaper and extracts its palette into calendarList
 * and a sorted iconList of colors. It then posts mode 2 to uiHandler, which binds those colors to
 * the two swatch lists and wires the color buttons, toggle and previews. Modes 1 and 3 start an
 * icon screen and dismiss the sheet.
 */
package app.settings;

import android.content.Intent;
import android.graphics.BitmapFactory;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import app.palette.ColorSample;
import storage.FileUtils;
import app.adapters.ColorSwatchAdapter;
import app.theme3.ThemeUtils;
import app.theme3.ThemeFiles;
import h7.hamzio7.peafowl.activities.icons.ChangeShape;
import h7.hamzio7.peafowl.activities.icons.ReplaceIcons;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

// Mode 0 reads the wallpaper palette, mode 2 binds it to the sheet; modes 1 and 3 open icon screens.
public final class MainTask implements Runnable {
    public final int mode;
    public final IconsSheetDialogFragment owner;

    public MainTask(IconsSheetDialogFragment iconsSheetDialogFragment, int n) {
        this.mode = n;
        this.owner = iconsSheetDialogFragment;
    }

    @Override
    public final void run() {
        IconsSheetDialogFragment iconsSheetDialogFragment = this.owner;
        switch (mode) {
            case 0: {
                iconsSheetDialogFragment.wallpaperFile = new File(ThemeFiles.getWallpaperFilePath(iconsSheetDialogFragment.requireContext()));
                // decodeFile returns null when the file is missing or cannot be decoded, and that
                // null is passed straight to extractPalette.
                iconsSheetDialogFragment.wallpaperBitmap = BitmapFactory.decodeFile(ThemeFiles.getWallpaperFilePath(iconsSheetDialogFragment.requireContext()));
                iconsSheetDialogFragment.calendarList = Collections.unmodifiableList(ThemeUtils.extractPalette(iconsSheetDialogFragment.requireContext(), iconsSheetDialogFragment.wallpaperBitmap).samples);
                iconsSheetDialogFragment.iconList = new ArrayList();
                Iterator iterator = iconsSheetDialogFragment.calendarList.iterator();
                while (iterator.hasNext()) {
                    iconsSheetDialogFragment.iconList.add(((ColorSample)iterator.next()).color);
                }
                // Sorting is by signed int value, so opaque black 0xFF000000 (-16777216) comes
                // before opaque white 0xFFFFFFFF (-1).
                iconsSheetDialogFragment.iconList.sort(Comparator.comparingInt(new IntIdentity(0)));
                // The view work of mode 2 is posted to uiHandler rather than run here, so it runs
                // on that handler's thread after both lists are complete.
                iconsSheetDialogFragment.uiHandler.post(new MainTask(iconsSheetDialogFragment, 2));
                break;
            }
            case 1: {
                iconsSheetDialogFragment.startActivity(new Intent(iconsSheetDialogFragment.requireContext(), ChangeShape.class));
                iconsSheetDialogFragment.dismiss();
                break;
            }
            case 2: {
                // Both adapters read the same iconList. The back list reports through
                // ColorCallback mode 2 and the top list through mode 3.
                iconsSheetDialogFragment.primaryPicker = new ColorSwatchAdapter(iconsSheetDialogFragment.iconList, new ColorCallback(iconsSheetDialogFragment, 2), 1);
                iconsSheetDialogFragment.secondaryPicker = new ColorSwatchAdapter(iconsSheetDialogFragment.iconList, new ColorCallback(iconsSheetDialogFragment, 3), 1);
                // Orientation 0 is LinearLayoutManager.HORIZONTAL, so each swatch list scrolls
                // sideways.
                iconsSheetDialogFragment.binding.backColorList.setLayoutManager(new LinearLayoutManager(iconsSheetDialogFragment.requireContext(), 0, false));
                iconsSheetDialogFragment.binding.topColorList.setLayoutManager(new LinearLayoutManager(iconsSheetDialogFragment.requireContext(), 0, false));
                iconsSheetDialogFragment.binding.backColorList.setAdapter(iconsSheetDialogFragment.primaryPicker);
                iconsSheetDialogFragment.binding.topColorList.setAdapter(iconsSheetDialogFragment.secondaryPicker);
                iconsSheetDialogFragment.setCalendarVisible(FileUtils.prefs.getBoolean("AUTO_FOREGROUND", false));
                iconsSheetDialogFragment.binding.autoForegroundSwitch.setOnCheckedChangeListener(new ToggleListener(iconsSheetDialogFragment, 0));
                iconsSheetDialogFragment.applyColorTints();
                // ClickListener mode 0 opens the picker for the top color, and mode 2 opens it for
                // the back color.
                iconsSheetDialogFragment.binding.topColorButton.setOnClickListener(new ClickListener(iconsSheetDialogFragment, 0));
                iconsSheetDialogFragment.binding.backColorButton.setOnClickListener(new ClickListener(iconsSheetDialogFragment, 2));
                iconsSheetDialogFragment.loadIconPreviews();
                RequestCreator imageRequest = Picasso.get().load(iconsSheetDialogFragment.wallpaperFile);
                // A height of 0 lets Picasso keep the wallpaper's aspect ratio at 360 pixels wide.
                imageRequest.resize(360, 0);
                imageRequest.into(iconsSheetDialogFragment.binding.wallpaperPreview);
                break;
            }
            // Reached by mode 3 from ClickListener's default branch, after the ads have run.
            default: {
                iconsSheetDialogFragment.startActivity(new Intent(iconsSheetDialogFragment.requireContext(), ReplaceIcons.class));
                iconsSheetDialogFragment.dismiss();
            }
        }
    }
}
