package app.themes;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.core.TaskRunnable;
import h7.hamzio7.base.gms.Base_GMSInAppBilling;
import h7.hamzio7.peafowl.activities.appsicons.AppsIcons;
import h7.hamzio7.peafowl.activities.icons.changeIconsNew.ui.import_icons.ImportIcons;
import icons.IconSyncListener;
import listeners.AppsIconsListener;
import wallpapers.WallpapersListener;
import app.core.ImagePickerSource;

/**
 * One click listener class for several screens; mode says what the click does and what target is:
 * 1 the colours sheet's edit button opens Edit_Colors, 2 the done sheet's button opens the
 * system theme manager, 3, 8 and 13 retry a failed list (AppsIcons, ChangeIcons, Wallpapers),
 * 11 picks a file to import icons from, 12 picks an own wallpaper image, 14 closes a shape editor
 * (its values are saved as they change).
 */
public final class ScreenClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public ScreenClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 1:
                new TaskRunnable(2, target).run();
                return;
            case 2:
                Base_GMSInAppBilling.openThemeManager(((Fragment) target).requireContext());
                return;
            case 3:
                ((AppsIcons) ((AppsIconsListener) target).target).loadMods();
                return;
            case 8:
                ((IconSyncListener) target).activity.syncIcons();
                return;
            case 11:
                ((ImportIcons) target).pickLauncher.launch("*/*");
                return;
            case 12:
                ImagePickerSource.launchImagePicker((Activity) target);
                return;
            case 13:
                ((WallpapersListener) target).activity.loadWallpapers();
                return;
            default:
                ((Activity) target).finish();
        }
    }
}
