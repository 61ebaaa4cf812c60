package callbacks;

/**
 * Told how a step of the icon pack processing goes: onUpdate while it runs, onComplete once it is
 * done, onError when it stopped.
 */
public interface CompletionListener {
    void onUpdate();

    void onComplete();

    default void onError() {
    }
}
