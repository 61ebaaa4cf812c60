package app.theme;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.theme3.DownloadListener;
import iconpacks.DownloadProgressDialog;

/**
 * One download into directory/fileName: the caller shows dialogHolder.dialog and runs a
 * DownloadJob of kind 0 on the executor, which reports to the listener on the main thread.
 */
public final class DownloadTask {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final WeakReference<Context> contextRef;
    public final String directory;
    public final String fileName;
    public final DownloadProgressDialog dialogHolder;
    public final DownloadListener listener;
    public final ExecutorService executor = Executors.newCachedThreadPool();

    public DownloadTask(Context context, String directory, String fileName, DownloadListener listener) {
        this.contextRef = new WeakReference<>(context);
        this.directory = directory;
        this.fileName = fileName;
        this.listener = listener;
        this.dialogHolder = new DownloadProgressDialog(context);
    }
}
