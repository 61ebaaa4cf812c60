package sync;

/**
 * Told how the sync of the icon packs list ends, after its grid is filled: onLoadFailed closes
 * the loading state, onCancel when the sync is dropped.
 */
public interface CompletionListener {
    void onCancel();

    void onLoadFailed();
}
