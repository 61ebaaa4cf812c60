/*
 * One Runnable whose mode picks a step of the theme editor. Modes 0, 1, 2, 3, 5 and 6 delete
 * cached directories and then call the activity or post a follow-up task. Mode 4 starts a thread
 * for mode 9, which either navigates to the root folder or opens the folder picker. Modes 7, 8, 10
 * to 14 and the default change views, so they must run on the main thread. These include the
 * preview loaders, the remove-button toggles and the save-progress states.
 */
package app.themes;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import h7.hamzio7.peafowl.activities.CreateThemeActivity;

import app.settings.DoneSheet;
import app.theme3.ThemeUtils;
import app.theme3.ThemeFiles;
import app.ui.binding.MainScreenBinding;
import stats.StatsTracker;
import app.navigation.ActivityNavigator;
import app.theme2.ThemeController;

import java.io.File;

public final class ThemeUiTask implements Runnable {
    public final CreateThemeActivity activity;
    public final int mode;

    public ThemeUiTask(CreateThemeActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                // Deletion runs on the calling worker thread. Mode 10 is posted to the handler
                // because it changes view visibility.
                ThemeUtils.deleteRecursive(new File(ThemeFiles.getCachedModsDirectory(activity)));
                activity.handler.post(new ThemeUiTask(activity, 10));
                return;
            }
            case 1: {
                StatsTracker.record(5);
                // All three launcher icon variants are cleared before postIconNames lets the
                // activity redraw.
                ThemeUtils.deleteRecursive(
                        new File(ThemeFiles.getShapelessIconsDirectory(activity)));

                ThemeUtils.deleteRecursive(
                        new File(ThemeFiles.getCustomIconsDirectory(activity)));

                ThemeUtils.deleteRecursive(
                        new File(ThemeFiles.getAdaptiveIconsDirectory(activity)));

                activity.postIconNames();
                return;
            }
            case 2: {
                ThemeUtils.deleteRecursive(
                        new File(ThemeFiles.getFilesIconsDirectory(activity)));

                activity.postUiRefresh();
                return;
            }
            case 3: {
                ThemeUtils.deleteRecursive(
                        new File(ThemeFiles.getSettingsIconsDirectory(activity)));

                activity.postLayoutUpdate();
                return;
            }
            case 4: {
                // ThemeClickListener passes mode 4 to runAfterAds, and mode 4 moves the
                // folder-access check (mode 9) onto its own thread.
                Thread workerThread = new Thread(new ThemeUiTask(activity, 9));
                workerThread.start();
                return;
            }
            case 5: {
                ThemeUtils.deleteRecursive(new File(ThemeFiles.getDialNumIconsDirectory(activity)));
                activity.postPhoneIconsUpdate();
                return;
            }
            case 6: {
                ThemeUtils.deleteRecursive(new File(ThemeFiles.getCachedFontsDirectory(activity)));
                    // Mode 8 then shows or hides the remove-font button, based on what is left in
                    // the fonts directory.
                    activity.handler.post(new ThemeUiTask(activity, 8));
                return;
            }
            case 7: {
                activity.updateVisibility();
                ((MainScreenBinding) activity.binding.mainBinding).iconFiles1.setImageBitmap(
                        ThemeUtils.loadThemeBitmap(activity.getApplicationContext(), "apps.png"));
                ((MainScreenBinding) activity.binding.mainBinding).iconFiles2.setImageBitmap(
                        ThemeUtils.loadThemeBitmap(activity.getApplicationContext(), "vid.png"));
                ((MainScreenBinding) activity.binding.mainBinding).iconFiles3.setImageBitmap(
                        ThemeUtils.loadThemeBitmap(activity.getApplicationContext(), "pic.png"));
                ((MainScreenBinding) activity.binding.mainBinding).iconFiles4.setImageBitmap(
                        ThemeUtils.loadThemeBitmap(activity.getApplicationContext(), "music.png"));
                return;
            }
            case 8: {
                String[] fontsList = (new File(ThemeFiles.getCachedFontsDirectory(activity))).list();
                // File.list returns null when the directory is missing or unreadable, so both null
                // and empty hide the button. Example: a fonts directory holding one file makes the
                // button visible.
                if (fontsList == null || fontsList.length <= 0) {
                    ((MainScreenBinding) activity.binding.mainBinding).removeFont.setVisibility(View.GONE);
                } else {
                    ((MainScreenBinding) activity.binding.mainBinding).removeFont.setVisibility(View.VISIBLE);
                }
                return;
            }
            case 9: {
                // A null root folder and a root without granted access both open the picker. Only
                // a root that has access navigates.
                if (ThemeController.getRootFolder() != null) {
                    if (activity.helper
                            .hasFolderAccess(ThemeController.getRootFolder())) {
                        ActivityNavigator.navigateToFolder(activity, activity);
                    } else {
                        activity.helper.openFolderPicker();
                    }
                } else {
                    activity.helper.openFolderPicker();
                }

                return;
            }
            case 10: {
                String[] modsList = (new File(ThemeFiles.getCachedModsDirectory(activity))).list();
                // This uses the same null-or-empty rule as mode 8, applied to the mods directory
                // and its remove button.
                if (modsList == null || modsList.length <= 0) {
                    ((MainScreenBinding) activity.binding.mainBinding).removeMods.setVisibility(View.GONE);
                } else {
                    ((MainScreenBinding) activity.binding.mainBinding).removeMods.setVisibility(View.VISIBLE);
                }
                return;
            }
            // Mode 11 puts the form into a saving state. Mode 13 shows the form again but leaves
            // the save button disabled, and only mode 12 enables it, so a full reset needs both.
            case 11:
                ((LinearLayout) activity.binding.progressLayout).setVisibility(View.VISIBLE);
                ((ExtendedFloatingActionButton) activity.binding.saveButton).setVisibility(View.INVISIBLE);
                ((ExtendedFloatingActionButton) activity.binding.saveButton).setEnabled(false);
                ((EditText) activity.binding.nameInput).setVisibility(View.INVISIBLE);
                return;
            case 12: {
                DoneSheet doneSheet = new DoneSheet();
                doneSheet.show(activity.getSheetManager(), "done");
                ((ExtendedFloatingActionButton) activity.binding.saveButton).setEnabled(true);
                return;
            }
            case 13: {
                // The name field is cleared after refreshAll, so the next theme starts with an
                // empty name.
                activity.refreshAll();
                ((LinearLayout) activity.binding.progressLayout).setVisibility(View.INVISIBLE);
                ((ExtendedFloatingActionButton) activity.binding.saveButton).setVisibility(View.VISIBLE);
                ((EditText) activity.binding.nameInput).setVisibility(View.VISIBLE);
                ((EditText) activity.binding.nameInput).setText("");
                return;
            }
            case 14: {
                // Modes 7, 14 and the default each load four preview bitmaps with fixed file
                // names: files icons, dial pad icons and settings icons respectively.
                activity.updateVisibility();
                ((MainScreenBinding) activity.binding.mainBinding).iconPhone1.setImageBitmap(
                        ThemeUtils.loadPhoneIcon(activity.getApplicationContext(), "dial_num_1_blk.png"));
                ((MainScreenBinding) activity.binding.mainBinding).iconPhone2.setImageBitmap(
                        ThemeUtils.loadPhoneIcon(activity.getApplicationContext(), "dial_num_2_blk.png"));
                ((MainScreenBinding) activity.binding.mainBinding).iconPhone3.setImageBitmap(
                        ThemeUtils.loadPhoneIcon(activity.getApplicationContext(), "dial_num_3_blk.png"));
                ((MainScreenBinding) activity.binding.mainBinding).iconPhone4.setImageBitmap(
                        ThemeUtils.loadPhoneIcon(activity.getApplicationContext(), "dial_num_4_blk.png"));

                return;
            }
            default: {
                // The default case covers every mode not listed above, including out-of-range
                // values.
                activity.updateVisibility();
                ((MainScreenBinding) activity.binding.mainBinding).iconSett1.setImageBitmap(
                        ThemeUtils.loadSettingsIcon(activity.getApplicationContext(), "ic_settings_wifi.png"));
                ((MainScreenBinding) activity.binding.mainBinding).iconSett2.setImageBitmap(
                        ThemeUtils.loadSettingsIcon(activity.getApplicationContext(), "ic_hw_bluetooth_settings.png"));
                ((MainScreenBinding) activity.binding.mainBinding).iconSett3.setImageBitmap(
                        ThemeUtils.loadSettingsIcon(activity.getApplicationContext(), "ic_settings_location.png"));
                ((MainScreenBinding) activity.binding.mainBinding).iconSett4.setImageBitmap(
                        ThemeUtils.loadSettingsIcon(activity.getApplicationContext(), "ic_settings_network.png"));
            }
        }

    }
}
