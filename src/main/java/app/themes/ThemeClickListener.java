/*
 * Click handler for the theme editor; the mode fixed at construction chooses the action. Modes 0,
 * 1, 2, 7, 8 and any unlisted value start a new thread that runs a ThemeUiTask to clear one icon,
 * mod or font directory. Mode 3 opens the wallpapers screen, and modes 4 and 5 show bottom sheets.
 * Mode 6 checks the theme name and the wallpaper file before handing the save step to runAfterAds.
 */
package app.themes;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import h7.hamzio7.base.ads.AdsActivity;
import h7.hamzio7.base.gms.Base_GMSInAppBilling;
import h7.hamzio7.peafowl.activities.CreateThemeActivity;
import h7.hamzio7.peafowl.activities.wallpapers.Wallpapers;

import app.settings.IconsSheetDialogFragment;
import app.theme3.ThemeFiles;

import java.io.File;

public final class ThemeClickListener implements View.OnClickListener {
    public final CreateThemeActivity activity;
    public final int mode;

    public ThemeClickListener(CreateThemeActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Listener modes map to ThemeUiTask modes as follows: 0→2 files icons, 1→1 launcher icons,
        // 2→5 dial pad icons, 7→3 settings icons, 8→0 mods, default→6 fonts.
        switch (mode) {
            case 0: {
                // Directory deletion runs on a fresh thread, away from the UI thread. The task
                // then calls back into the activity to refresh the preview.
                Thread workerThread = new Thread(new ThemeUiTask(activity, 2));
                workerThread.start();
                return;
            }

            case 1: {
                Thread workerThread1 = new Thread(new ThemeUiTask(activity, 1));
                workerThread1.start();
                return;
            }

            case 2: {
                Thread workerThread2 = new Thread(new ThemeUiTask(activity, 5));
                workerThread2.start();
                return;
            }

            case 3: {
                activity.startActivity(new Intent(activity, Wallpapers.class));
                return;
            }

            case 4: {
                IconsSheetDialogFragment iconsSheet = new IconsSheetDialogFragment(activity);

                // Both sheets use the activity's sheet manager, and the string is the fragment
                // tag.
                iconsSheet.show(activity.getSheetManager(), "icons");
                return;
            }

            case 5:
                activity.picker.show(activity.getSheetManager(),"Colors");
                return;

            case 6:

                // An empty name shows a toast and stores nothing.
                if (!((EditText) activity.binding.nameInput).getText().toString().isEmpty()) {
                    final String text = ((EditText) activity.binding.nameInput).getText().toString();
                    // The name is stored before the wallpaper check, so it stays saved even when
                    // the save stops because no wallpaper is selected.
                    Base_GMSInAppBilling.getSecondaryPrefsEditor().putString("THEME_NAME", text).apply();

                    File wallFile = new File(ThemeFiles.getWallpaperFilePath(activity));
                    if (! wallFile.exists()) {
                        Toast.makeText(activity, "Please Select a wallpaper", Toast.LENGTH_SHORT).show();
                    } else {
                        // ThemeUiTask mode 4 only starts another thread that runs mode 9, which
                        // opens the output folder or asks for folder access.
                        AdsActivity.runAfterAds(activity, new ThemeUiTask(activity, 4));
                    }
                } else {
                    Toast.makeText(activity, "Theme name can't be empty", Toast.LENGTH_SHORT).show();
                }

                return;
            case 7: {
                Thread workerThread3 = new Thread(new ThemeUiTask(activity, 3));
                workerThread3.start();
                return;
            }

            case 8: {
                Thread workerThread4 = new Thread(new ThemeUiTask(activity, 0));
                workerThread4.start();
                return;
            }

            default: {
                Thread workerThread5 = new Thread(new ThemeUiTask(activity, 6));
                workerThread5.start();
                return;
            }
        }
    }

}
