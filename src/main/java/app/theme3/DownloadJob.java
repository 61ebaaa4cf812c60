/*
 * Downloads a DownloadTask's file in two phases chosen by kind. Kind 0 runs on a worker thread. It
 * reads the handler, the weak context, the directory and the file name from the DownloadTask,
 * streams the URL into that file while posting percentage ProgressUpdates to the handler, and
 * finally posts a kind 1 DownloadJob. That job carries the directory on success or null on
 * failure. Any other kind runs on the handler's thread: it dismisses the dialog and calls the
 * listener's onSuccess or onFailure depending on whether the carried string is null. The url field
 * therefore holds the source URL in phase 0 and the result path in phase 1.
 */
package app.theme3;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import tasks.ProgressUpdate;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

import app.theme.DownloadTask;
import h7.hamzio.emuithemeotg.ContentHost;

public final class DownloadJob implements Runnable {
	public final int kind;
    public final String url;
	public final DownloadTask holder;

    public DownloadJob(DownloadTask context, String size, int s) {
        this.kind = s;
		this.holder = context;
		this.url = size;
    }

    @Override
    public final void run() {
		switch (kind) {
			case 0:
				final DownloadTask downloadTask = this.holder;
				final String fileURL = this.url;
				Handler mainHandler = (Handler) downloadTask.handler;
				Context context = (Context) ((WeakReference) downloadTask.contextRef).get();
				final String directory = (String) downloadTask.directory;
				File storageDir = new File(directory);
				// The mkdirs result is not checked; a directory that could not be made surfaces
				// later as an IOException from FileOutputStream.
				if (!storageDir.exists()) {
					storageDir.mkdirs();
				}

				final int c = 1024;
				// Stays null when the download fails, otherwise holds the target directory
				String resultPath = null;

				// With the activity gone, nothing is downloaded and resultPath stays null, so the
				// listener gets onFailure.
				if (context != null) {
					HttpURLConnection connection = null;
					InputStream inputStream = null;
					FileOutputStream outputStream = null;

					try {
						URL url = new URL(ContentHost.map(fileURL));
						connection = (HttpURLConnection) url.openConnection();
						connection.connect();

						// The length is -1 when the server does not send one, and then no progress
						// is posted.
						int fileLength = connection.getContentLength();
						inputStream = new BufferedInputStream(connection.getInputStream());
						File f = new File(storageDir, (String) downloadTask.fileName);
						outputStream = new FileOutputStream(f);

						byte[] data = new byte[c];
						long total = 0;
						int count;

						while ((count = inputStream.read(data)) != -1) {
							total += count;
							if (fileLength > 0) {
								// total is a long, so total * 100 does not overflow; 51200 bytes
								// of 102400 gives 50.
								int percent = (int) (total * 100 / fileLength);
								// One post per read, so a 1 MB file with a known length triggers
								// at least 1024 progress updates.
								mainHandler.post(new ProgressUpdate(downloadTask, percent, 1));
							}
							outputStream.write(data, 0, count);
						}

						outputStream.flush();
						// Set only after every byte has been written and flushed.
						resultPath = directory;

					} catch (IOException e) {
						Log.e("DownloadTask", "Error while downloading file: " + e.getMessage(), e);
						resultPath = null;
					} finally {
						if (connection != null) {
							connection.disconnect();
						}
						try {
							if (inputStream != null) {
								inputStream.close();
							}
							if (outputStream != null) {
								outputStream.close();
							}
						} catch (IOException e) {
							Log.e("DownloadTask", "Error closing streams: " + e.getMessage(), e);
						}
					}
				}

				// Finalize the download and notify the callback

				mainHandler.post(new DownloadJob(downloadTask, resultPath, 1));
            break;

            default:
                DownloadTask r = this.holder;
				// The dialog is dismissed before either listener method runs, whatever the
				// outcome.
				AlertDialog dialog = r.dialogHolder.dialog;
				dialog.dismiss();
				DownloadListener listener = (DownloadListener) r.listener;
				if (listener != null) {
					// The carried path being non-null is the only success signal.
					if (url != null) {
						listener.onSuccess();
					} else {
						listener.onFailure();
					}
				}
            break;
		}
    }
}
