package callbacks;

/**
 * Told when a pro check of Base_RevenueCat.restorePurchases has ended, whatever its outcome.
 */
public interface RestoreCallback {
    void onFinished();
}
