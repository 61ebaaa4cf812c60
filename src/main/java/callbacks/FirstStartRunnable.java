package callbacks;

import android.os.Build;

import java.io.File;

import h7.hamzio.palette.ActivityCompanion;
import h7.hamzio.palette.LauncherActivity;

/** First start, while the intro shows: makes the temporary folders, picks the system UI by the maker, and marks the first start done. */
public class FirstStartRunnable implements Runnable {

    public FirstStartRunnable(LauncherActivity activity) {
    }

    @Override
    public void run() {
        new File(ActivityCompanion.tempPath1).mkdirs();
        new File(ActivityCompanion.tempPath2).mkdirs();
        SpinnerSelectionListener.select(Build.MANUFACTURER.equalsIgnoreCase("xiaomi") ? 4 : 0);
        ActivityCompanion.settingsEditor.putBoolean("first_start", false).apply();
    }
}
