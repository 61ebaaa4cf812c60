/*
 * Runs one of several actions, chosen by an integer task id, against a single target object given
 * at construction. Each branch casts the target to the type that branch needs, so the id and the
 * target must be paired correctly or run() throws ClassCastException. Most branches toggle
 * spinner, bottom-bar and list visibility on a screen's binding or refresh an adapter. Others
 * start an activity, post JSON to a shared LiveData, or delete cached theme directories. Any id
 * without its own case goes to the default branch, which expects a TaskCallback.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;



import h7.hamzio.emuithemeotg.R;
import h7.hamzio7.base.ads.AdsActivity;
import h7.hamzio7.peafowl.activities.ThemePreviewActivity;
import h7.hamzio7.peafowl.activities.appsicons.AppsIcons;
import h7.hamzio7.peafowl.activities.appsicons.ReplaceAppIcons;
import h7.hamzio7.peafowl.activities.colors.Edit_Colors;
import h7.hamzio7.peafowl.activities.icons.ChangeIcons;
import h7.hamzio7.peafowl.activities.icons.ReplaceIcons;
import h7.hamzio7.peafowl.activities.wallpapers.Wallpapers;

import app.themes.ThemeLoadCallback;
import app.themes.ScreenClickListener;
import app.settings.ColorsSheet;
import app.settings.PremadeIconsSheet;
import app.ui.binding.MainScreenBinding;
import app.ui.binding.SpinnerBinding;
import app.theme3.ThemeUtils;
import app.theme3.ThemeFiles;
import app.theme3.IconUtils;
import app.ads.PackHolder;
import app.iconpack.TaskCallback;
import icons.IconSyncListener;
import icons.ReplaceIconsListener;
import ads.ipc.AppConfig;
import androidx.appcompat.app.AppCompatActivity;
import android.app.Dialog;
import app.fragments.StatsTracker;
import app.adapters.ColorSwatchAdapter;
import com.squareup.picasso.Picasso;
import app.iconpack.IconPackHandler;
import androidx.lifecycle.MutableLiveData;
import listeners.AppsIconsListener;
import wallpapers.WallpapersListener;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public final class TaskRunnable implements Runnable {
    /**
     * Selects the switch branch in run(). Ids with no case of their own, such as 4 or 20, fall to
     * the default branch.
     */
    public final int taskId;
    /**
     * Held as Object and cast in run(). For example, id 2 needs a ColorsSheet, id 21 a JSONObject
     * and id 28 an AdsActivity.
     */
    public final Object target;

    public TaskRunnable(int id, Object target) {
        this.taskId = id;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 1: {
                // Decodes four named bitmaps through ThemeUtils into the four file-icon views.
                // Section visibility is updated only after all four images are set.
                ThemePreviewActivity activity = ((ThemeLoadCallback) this.target).activity;
                ((MainScreenBinding) activity.binding.mainScreen).iconFiles1.setImageBitmap(ThemeUtils.loadThemeBitmap(activity.getApplicationContext(), "apps.png"));
                ((MainScreenBinding) activity.binding.mainScreen).iconFiles2.setImageBitmap(ThemeUtils.loadThemeBitmap(activity.getApplicationContext(), "vid.png"));
                ((MainScreenBinding) activity.binding.mainScreen).iconFiles3.setImageBitmap(ThemeUtils.loadThemeBitmap(activity.getApplicationContext(), "pic.png"));
                ((MainScreenBinding) activity.binding.mainScreen).iconFiles4.setImageBitmap(ThemeUtils.loadThemeBitmap(activity.getApplicationContext(), "music.png"));
                activity.updateSectionVisibility();
                return;
            }
            case 2: {
                ColorsSheet colorsSheet = (ColorsSheet) this.target;
                // Builds the intent from the sheet's own context and opens the colour editor.
                colorsSheet.startActivity(new Intent(colorsSheet.requireContext(), Edit_Colors.class));
                return;
            }
            case 3: {
                PremadeIconsSheet premadeIconsSheet = (PremadeIconsSheet) this.target;
                Dialog dialog = premadeIconsSheet.dialog;
                // A null dialog ends the task here. The cache is then not invalidated, the adapter
                // is not refreshed, and the progress bar stays visible.
                if (dialog == null) return;
                dialog.setCancelable(true);

                ColorSwatchAdapter adapter = premadeIconsSheet.iconsAdapter;
                // Each listed file is removed from Picasso before the adapter refresh.
                // Afterwards the list is shown and the progress bar hidden.
                Iterator<File> it = ((List<File>) adapter.items).iterator();
                while (it.hasNext()) {
                    // Dropping each file's cached image makes the following rebind read the file
                    // again, so a changed file with the same path is not shown stale.
                    Picasso.get().invalidate(it.next());
                }
                // Runs only after every item has been invalidated. Rebinding earlier could still
                // draw cached bitmaps.
                adapter.notifyDataSetChanged();

                ((RecyclerView) premadeIconsSheet.views.recycler).setVisibility(View.VISIBLE);
                ((ProgressBar) premadeIconsSheet.views.progress).setVisibility(View.GONE);
                return;
            }
            case 7: {
                AppsIconsListener appsIconsListener = (AppsIconsListener) this.target;
                // The activity is reached through the listener's target field, not passed in
                // directly.
                AppsIcons activity2 = (AppsIcons) appsIconsListener.target;
                ((SpinnerBinding) activity2.binding.spinner).rootView.setVisibility(View.GONE);
                activity2.binding.bottomBar.root.setVisibility(View.VISIBLE);
                // The retry button gets a fresh ScreenClickListener with code 3 wrapping the same
                // listener. Setting it replaces any earlier click listener.
                activity2.binding.bottomBar.retry.setOnClickListener(new ScreenClickListener(3, appsIconsListener));
                return;
            }
            case 8: {
                ReplaceAppIcons replaceAppIconsScreen = (ReplaceAppIcons) this.target;
                // Only rebinds the existing adapter data. No visibility changes are made here.
                replaceAppIconsScreen.iconsAdapter.notifyDataSetChanged();
                return;
            }
            case 16: {
                ChangeIcons context = (ChangeIcons) this.target;
                ((SpinnerBinding) context.binding.spinner).rootView.setVisibility(View.VISIBLE);
                return;
            }
            case 17: {
                IconSyncListener iconSyncListener = (IconSyncListener) this.target;
                // Calling getClass() throws NullPointerException when the target is null, before
                // any view is touched.
                iconSyncListener.getClass();
                // Hides the spinner and shows a short toast.
                Log.d("AdsActivity", "onTaskFinished: getRoot().setVisibility(GONE) ");
                ChangeIcons activity3 = iconSyncListener.activity;
                ((SpinnerBinding) activity3.binding.spinner).rootView.setVisibility(View.GONE);
                // The toast text comes from the done string resource and uses the activity as its
                // context.
                Toast.makeText(activity3, activity3.getString(R.string.done), Toast.LENGTH_SHORT).show();
                return;
            }
            case 18: {
                IconSyncListener screen = (IconSyncListener) this.target;
                // On error the bottom bar comes back, the spinner is hidden, and
                // the button is given a ScreenClickListener with code 8.
                ChangeIcons changeIcons = screen.activity;
                changeIcons.binding.bottomBar.root.setVisibility(View.VISIBLE);
                Log.d("AdsActivity", "onJsonDownloadError: getRoot().setVisibility(GONE) ");
                ((SpinnerBinding) changeIcons.binding.spinner).rootView.setVisibility(View.GONE);

                // Code 8 pairs the click handler with this listener. Case 27 follows the same
                // pattern with code 13 for wallpapers.
                changeIcons.binding.bottomBar.retry.setOnClickListener(new ScreenClickListener(8, screen));
                return;
            }
            case 19: {
                ReplaceIcons replaceIcons = ((ReplaceIconsListener) this.target).activity;
                replaceIcons.iconAdapter.notifyDataSetChanged();
                // The adapter is refreshed before the picker dialog is shown, so the dialog opens
                // with current items.
                replaceIcons.pickerDialog.show();
                return;
            }
            case 21: {
                JSONObject json = (JSONObject) this.target;
                ((MutableLiveData<JSONObject>) IconPackHandler.getInstance().callback).postValue(json);
                return;
            }
            case 24: {
                StatsTracker iconsTab = (StatsTracker) this.target;
                ((SpinnerBinding) iconsTab.binding.spinner).rootView.setVisibility(View.VISIBLE);
                return;
            }
            case 27: {
                WallpapersListener wallpaperListener = (WallpapersListener) this.target;
                Wallpapers context2 = wallpaperListener.activity;
                context2.binding.bottomBar.root.setVisibility(View.VISIBLE);
                ((SpinnerBinding) context2.binding.spinner).rootView.setVisibility(View.GONE);
                // Code 13 with the wallpaper listener mirrors the code-8 retry in case 18.
                context2.binding.bottomBar.retry.setOnClickListener(new ScreenClickListener(13, wallpaperListener));
                return;
            }
            case 28: {
                AdsActivity cacheOwner = (AdsActivity) this.target;
                // Twelve directories, each resolved from the activity, are removed in turn. The
                // last one comes from IconUtils rather than ThemeFiles.
                ThemeUtils.deleteRecursive(new File(ThemeFiles.getCustomBackgroundDirectory(cacheOwner)));
                ThemeUtils.deleteRecursive(new File(ThemeFiles.getCachedModsDirectory(cacheOwner)));
                ThemeUtils.deleteRecursive(new File(ThemeFiles.getCachedFontsDirectory(cacheOwner)));
                ThemeUtils.deleteRecursive(new File(ThemeFiles.getThemeDirectory(cacheOwner)));
                ThemeUtils.deleteRecursive(new File(ThemeFiles.getThemeDoneDirectory(cacheOwner)));
                ThemeUtils.deleteRecursive(new File(ThemeFiles.getSettingsIconsDirectory(cacheOwner)));
                ThemeUtils.deleteRecursive(new File(ThemeFiles.getFilesIconsDirectory(cacheOwner)));
                ThemeUtils.deleteRecursive(new File(ThemeFiles.getDialNumIconsDirectory(cacheOwner)));
                ThemeUtils.deleteRecursive(new File(ThemeFiles.getAdaptiveIconsDirectory(cacheOwner)));
                ThemeUtils.deleteRecursive(new File(ThemeFiles.getShapelessIconsDirectory(cacheOwner)));
                ThemeUtils.deleteRecursive(new File(ThemeFiles.getCustomIconsDirectory(cacheOwner)));
                ThemeUtils.deleteRecursive(new File(IconUtils.getSavedThemeDir(cacheOwner)));
                return;
            }
            default: {
                // Reached for every id not matched above, so the target must be a TaskCallback.
                // Its PackHolder supplies the activity and callback passed to AppConfig.start
                // together with the flag true.
                PackHolder packSource = ((TaskCallback) this.target).source;
                AppConfig.start((AppCompatActivity) packSource.activity, (TaskCallback) packSource.callback, true);
                return;
            }
        }
    }
}
