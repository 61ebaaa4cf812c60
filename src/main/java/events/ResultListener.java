package events;

/**
 * Told whether an extraction (ZipExtractTask) succeeded.
 */
public interface ResultListener {
    void onResult(boolean success);
}
