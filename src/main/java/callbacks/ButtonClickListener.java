package callbacks;

import android.view.View;

import h7.hamzio.palette.ActivityCompanion;
import h7.hamzio.palette.LauncherActivity;

/** Mode 0: the upgrade button opens the upgrade sheet. Mode 1: the save-path button opens the folder picker. */
public class ButtonClickListener implements View.OnClickListener {
    private final LauncherActivity activity;
    private final int mode;

    public ButtonClickListener(LauncherActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        if (mode == 0) {
            activity.showUpgradeSheet(activity);
        } else {
            ActivityCompanion.settingsHelper.openFolderPicker();
        }
    }
}
