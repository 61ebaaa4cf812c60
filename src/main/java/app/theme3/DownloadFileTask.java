/*
 * Downloads one URL into a named file inside a directory on whatever thread runs it, and reports
 * the outcome to a PreviewArgs callback through a main-looper handler. Success posts a
 * ThemeStepTask of kind 3. A missing activity, a directory that cannot be made, or any IOException
 * posts kind 2 instead. The URL is passed through ContentHost.map before the connection opens. The
 * handler and the thread pool are static, so every instance shares them.
 */
package app.theme3;

import app.themes.PreviewArgs;
import app.themes.ThemeStepTask;

import android.content.Context;

import h7.hamzio.emuithemeotg.ContentHost;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import h7.hamzio7.peafowl.activities.ThemePreviewActivity;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class DownloadFileTask implements Runnable {

    public final String url;
    public final String directory;
    public final String fileName;
    public final PreviewArgs callback;
    public static final ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Weak so that a pending download does not keep the preview activity alive; a cleared
     * reference turns the run into a failure report.
     */
    public final WeakReference contextRef;
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DownloadFileTask(ThemePreviewActivity context, String url, String directory, String file, PreviewArgs callback) {
        this.contextRef = new WeakReference<Context>(context);
        this.url = url;
        this.directory = directory;
        this.fileName = file;
        this.callback = callback;
    }

    @Override
    public final void run() {
        Context context = (Context) this.contextRef.get();
        if (context == null) {
            notifyCallbackOnMainThread();
            return;
        }

        File mainFile = new File(directory);
        // Creation is attempted only when the directory is missing, and a failed mkdirs ends the
        // run before any network work starts.
        if (!mainFile.exists() && !mainFile.mkdirs()) {
            Log.e("DownloadTask", "Failed to create directory " + directory);
            notifyCallbackOnMainThread();
            return;
        }

        HttpURLConnection connection = null;
        InputStream inputStream = null;
        FileOutputStream outputStream = null;

        try {
            URL fileUrl = new URL(ContentHost.map(url));
            connection = (HttpURLConnection) fileUrl.openConnection();
            // The status code is not read here; HttpURLConnection throws IOException from
            // getInputStream for error responses, which sends the run to the failure path.
            connection.connect();

            inputStream = new BufferedInputStream(connection.getInputStream());
            File outputFile = new File(mainFile, fileName);
            // An existing file of the same name is truncated and replaced.
            outputStream = new FileOutputStream(outputFile);

            byte[] buffer = new byte[1024];
            int bytesRead;

            // Copies in chunks of up to 1024 bytes until read returns -1 at end of stream.
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, bytesRead);
            }
            outputStream.flush();
            outputStream.close();
            inputStream.close();

            // Success is reported only after the whole body has been written and the streams
            // closed.
            if (callback != null) {
                mainHandler.post(new ThemeStepTask(callback, 3));
            }

        } catch (IOException e) {
            Log.e("DownloadTask", "Error while downloading file: " + e.getMessage(), e);
            notifyCallbackOnMainThread();
        } finally {
            // The streams and the connection are released on every path, including after a failure.
            try {
                if (outputStream != null) outputStream.close();
                if (inputStream != null) inputStream.close();
            } catch (IOException e) {
                Log.e("DownloadTask", "Error while closing the download: " + e.getMessage(), e);
            }
            // Disconnect runs after the streams are closed.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Posts the failure step to the main looper; does nothing when no callback was given.
     */
    public final void notifyCallbackOnMainThread() {
        if (callback != null) {
            mainHandler.post(new ThemeStepTask(callback, 2));
        }
    }
}
