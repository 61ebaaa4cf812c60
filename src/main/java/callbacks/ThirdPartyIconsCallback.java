/*
 * Finishes the icon download. On success it unpacks the cached archive and confirms with a toast.
 * A failure of the download and a failure of the unpacking both end in the same "check internet"
 * toast.
 */
package callbacks;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import net.lingala.zip4j.ZipFile;

import java.io.File;

import app.theme3.DownloadListener;
import h7.hamzio.emuithemeotg.R;

/**
 * The settings sheet's download of the third-party icons (3rd.zip in the cache folder),
 * unpacked into cache/3rd/ where the icon screens read them.
 */
public final class ThirdPartyIconsCallback implements DownloadListener {
    public final int kind;
    public final Object owner;
    public final Context context;

    public ThirdPartyIconsCallback(int kind, Object owner, Context context) {
        this.kind = kind;
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onSuccess() {
        // try-with-resources closes the ZipFile even when extraction fails.
        try (ZipFile zip = new ZipFile(new File(context.getCacheDir(), "3rd.zip"))) {
            zip.extractAll(context.getCacheDir() + "/3rd/");
            Toast.makeText(context, R.string.downloaded_assets, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Log.e("SettingsBottomSheet", "3rd.zip: " + e.getMessage(), e);
            onFailure();
        }
    }

    @Override
    public void onFailure() {
        Toast.makeText(context, R.string.check_internet, Toast.LENGTH_SHORT).show();
    }
}
