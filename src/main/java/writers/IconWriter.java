package writers;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.core.TaskRunnable;
import app.theme3.ThemeFiles;
import h7.hamzio7.peafowl.activities.icons.ReplaceIcons;

/**
 * Saves a picked image, scaled to 192x192, as the icon of the app chosen on ReplaceIcons, then
 * lets the screen refresh its list.
 */
public final class IconWriter {

    public void handleFile(ReplaceIcons activity, File file) {
        Bitmap picked = BitmapFactory.decodeFile(file.getPath());
        if (picked == null || activity.selectedIcon == null) {
            return;
        }
        File dir = new File(ThemeFiles.getIconsDirectory(activity));
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, activity.selectedIcon + ".png"))) {
            Bitmap.createScaledBitmap(picked, 192, 192, true).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Log.e("ReplaceIcons", "handleFile: ", e);
            return;
        }
        activity.handler.post(new TaskRunnable(19, activity.iconAdapter.listener));
    }
}
