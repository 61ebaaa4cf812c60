package listeners;

/**
 * Carries the AppsIcons screen whose list failed to load to the error view and its retry button.
 */
public final class AppsIconsListener {
    public final Object target;

    public AppsIconsListener(Object target) {
        this.target = target;
    }
}
