package app.callbacks;

/**
 * Told when a purchase that was started did not go through.
 */
public interface CompletionListener {
    void onPurchaseFailed();
}
