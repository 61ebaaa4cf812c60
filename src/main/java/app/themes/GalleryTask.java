/*
 * Background job for the gallery screen, chosen by mode. Mode 0 unpacks four bundled asset groups
 * into icon directories and then refreshes the app config. Any other mode compares the byte size
 * of a remote icon archive with the local copy and stores whether they differ as an update flag in
 * shared preferences. Because it opens a network connection, it has to run off the main thread.
 */
package app.themes;

import android.content.Context;
import android.util.Log;

import h7.hamzio.emuithemeotg.ContentHost;
import h7.hamzio7.peafowl.activities.GalleryActivity;

import app.theme3.ThemeUtils;
import app.theme3.ThemeFiles;
import app.iconpack.IconConfig;
import ads.ipc.AppConfig;
import storage.FileUtils;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public final class GalleryTask implements Runnable{

    public final GalleryActivity context;
    /**
     * Only mode 0 selects asset extraction; every other value selects the update check.
     */
    public final int mode;

    public GalleryTask(GalleryActivity context, int mode) {
        this.mode = mode;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (mode){
            default: {
                int flag = GalleryActivity.INITIAL_INDEX;
                try {
                    URL url = new URL(
                            ContentHost.map("https://files.example/icons/3rd"));
                    URLConnection connection = url.openConnection();
                    connection.connect();

                    // getContentLength returns -1 when the server sends no length. In that case
                    // any existing local archive counts as having an update.
                    long remoteSize = connection.getContentLength();
                    ((HttpURLConnection) connection).disconnect();

                    // Local file
                    Context appContext = context.getApplicationContext();
                    File localFile = new File(IconConfig.getZipPath(appContext));

                    // When there is no local archive, nothing is written, so the flag keeps
                    // whatever value was stored before.
                    if (localFile.exists()) {
                        // Only sizes are compared. Example: a 2,048,000-byte local file against a
                        // 2,050,000-byte remote one stores true, but equal sizes store false even
                        // if the content differs.
                        boolean updateAvailable = localFile.length() != remoteSize;
                        FileUtils.editor.putBoolean("ThirdPartyIconsUpdate", updateAvailable).apply();
                    }
                } catch (IOException ioe) {
                    // Network and I/O failures are only logged, and the stored flag is left
                    // unchanged.
                    Log.e("GalleryActivity", "run: ", ioe);
                }
                return;
            }
            case 0: {
                int flag = GalleryActivity.INITIAL_INDEX;

                Context appContext = context.getApplicationContext();
                File setDst = new File(ThemeFiles.getCachedDefaultSettingsIconsDirectory(appContext));
                File filesDst = new File(ThemeFiles.getCachedDefaultFilesIconsDirectory(appContext));
                File phoneDst = new File(ThemeFiles.getCachedDefaultPhoneIconsDirectory(appContext));
                // Three cached preview directories receive the asset groups "set", "file" and
                // "ph". The "ip" group goes to the default icons directory.
                ThemeUtils.extractAssetAsync(appContext, setDst, "set", null);
                ThemeUtils.extractAssetAsync(appContext, filesDst, "file", null);
                ThemeUtils.extractAssetAsync(appContext, phoneDst, "ph", null);

                ThemeUtils.extractAssetAsync(appContext, new File(ThemeFiles.getDefaultIconsDirectory(appContext)), "ip", null);
                AppConfig.update(appContext, null, false);
            }
        }

    }

}
