/*
 * Packs many small activity steps into one Runnable selected by an int action code. Codes 1 and 3
 * re-post codes 10 and 7 to activity.handler, and code 6 starts a new Thread running code 11. Code
 * 11 checks ThemeController's root folder: when it is set and helper reports access,
 * ActivityNavigator.launch runs, otherwise the folder picker opens. Several codes share a call: 0
 * and 9 load icons, 2 and 10 load file icons, 4 and 7 refresh theme icons, and 8 and unknown codes
 * refresh the preview.
 */
package app.ui.clicks;

import h7.hamzio7.lite.LiteActivity;

import app.theme2.ThemeController;

import app.navigation.ActivityNavigator;

public final class LiteActivityTask implements Runnable {
    public final int action;
    public final LiteActivity activity;

    public LiteActivityTask(LiteActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Each action code runs one step on the activity; some re-post another step
        switch (action) {
            case 0:
                int folderIndex2 = LiteActivity.DEFAULT_INDEX2;
                activity.loadIcons();
                return;
            case 1:
                folderIndex2 = LiteActivity.DEFAULT_INDEX2;
                // Posting queues loadFilesIcons for a later turn of the handler's queue instead of
                // calling it now.
                activity.handler.post(new LiteActivityTask(activity, 10));
                return;
            case 2:
                folderIndex2 = LiteActivity.DEFAULT_INDEX2;
                activity.loadFilesIcons();
                return;
            case 3:
                folderIndex2 = LiteActivity.DEFAULT_INDEX2;
                activity.handler.post(new LiteActivityTask(activity, 7));
                return;
            case 4:
                folderIndex2 = LiteActivity.DEFAULT_INDEX2;
                activity.refreshThemeIcons();
                return;
            case 5:
                activity.loadWallpaper();
                return;
            case 6:
                folderIndex2 = LiteActivity.DEFAULT_INDEX2;
                // Code 11 runs on a fresh thread, so its folder check and the navigator or picker
                // call happen off the thread that ran code 6.
                new Thread(new LiteActivityTask(activity, 11)).start();
                return;
            case 7:
                folderIndex2 = LiteActivity.DEFAULT_INDEX2;
                activity.refreshThemeIcons();
                return;
            case 8:
                folderIndex2 = LiteActivity.DEFAULT_INDEX2;
                activity.refreshPreview();
                return;
            case 9:
                folderIndex2 = LiteActivity.DEFAULT_INDEX2;
                activity.loadIcons();
                return;
            case 10:
                folderIndex2 = LiteActivity.DEFAULT_INDEX2;
                activity.loadFilesIcons();
                return;
            case 11:
                folderIndex2 = LiteActivity.DEFAULT_INDEX2;
                // Throws if activity is null before any folder check.
                activity.getClass();
                // A null root folder and a folder without access both end in the picker.
                if (ThemeController.getRootFolder() != null) {
                    if (activity.helper.hasFolderAccess(ThemeController.getRootFolder())) {
                        ActivityNavigator.launch(activity, activity);
                        return;
                    } else {
                        activity.helper.openFolderPicker();
                        return;
                    }
                }else{
                    activity.helper.openFolderPicker();
                    return;
                }
            // Unknown codes, such as 12 and up or negatives, fall back to refreshPreview like code
            // 8.
            default:
                folderIndex2 = LiteActivity.DEFAULT_INDEX2;
                activity.refreshPreview();
                return;
        }
    }
}
