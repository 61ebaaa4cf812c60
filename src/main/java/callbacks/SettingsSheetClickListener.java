/*
 * Routes the settings sheet's buttons by view id. The first refreshes the assets, and the second
 * restores purchases through the activity's result callback. Any other id clears the two temporary
 * folders named in ActivityCompanion.
 */
package callbacks;

import android.util.Log;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import h7.hamzio.emuithemeotg.R;
import h7.hamzio.palette.ActivityCompanion;
import h7.hamzio.palette.LauncherActivity;
import kotlin.io.FilesKt;
import utils.AssetsHelper;

/** The settings sheet's options: update the assets from the bundled copy, restore purchases, clear the temporary files. */
public class SettingsSheetClickListener implements View.OnClickListener {
    private final LauncherActivity activity;

    public SettingsSheetClickListener(LauncherActivity activity, int mode) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.first_option_button) {
            try {
                // The bundled "ast" stream is copied over the assets file. Once the copy reports
                // completion, TaskCallback mode 0 reloads the categories and the apps.
                activity.copyAssetStream(activity.getAssets().open("ast"), new FileOutputStream(AssetsHelper.assetsFile(activity)), new TaskCallback(activity, 0));
                activity.settingsBinding.assetsStatusText.setText(R.string.downloaded);
            } catch (IOException e) {
                Log.d("Mytag", "update assets: " + e.getMessage());
            }
        } else if (view.getId() == R.id.second_option_button) {
            activity.restore(activity.resultCallback);
        } else {
            // deleteRecursively removes each folder together with its contents; its result is not
            // checked.
            FilesKt.deleteRecursively(new File(ActivityCompanion.tempPath1));
            FilesKt.deleteRecursively(new File(ActivityCompanion.tempPath2));
        }
    }
}
