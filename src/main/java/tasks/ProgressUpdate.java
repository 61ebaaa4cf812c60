package tasks;

import app.theme.DownloadTask;

/**
 * Shows a download's percent in its progress dialog, on the main thread (kind 1 is the only one).
 */
public final class ProgressUpdate implements Runnable {
    public final DownloadTask task;
    public final int percent;

    public ProgressUpdate(DownloadTask task, int percent, int kind) {
        this.task = task;
        this.percent = percent;
    }

    @Override
    public void run() {
        task.dialogHolder.bar.setProgress(percent);
    }
}
