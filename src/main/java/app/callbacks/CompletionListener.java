package app.callbacks;

/**
 * Told when the pro purchase started from the settings sheet fails.
 */
public interface CompletionListener {
    void onPurchaseFailed();
}
