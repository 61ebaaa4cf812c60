package app.theme3;

/**
 * Told on the main thread, after the progress dialog is gone, whether a DownloadJob saved its
 * file.
 */
public interface DownloadListener {
    void onSuccess();

    void onFailure();
}
