package completion;

/**
 * Told when a background job (the icons zip) starts and when it has finished.
 */
public interface CompletionListener {
    void onStarted();

    void onCompleted();
}
