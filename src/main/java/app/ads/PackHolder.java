package app.ads;

/**
 * What an icon import works with: the screen, the callback (or launcher) that goes on with it, and
 * what is told when the icons have their names.
 */
public final class PackHolder {
    public final Object activity;
    public final Object callback;
    public final Object renameTarget;

    public PackHolder(Object activity, Object callback, Object renameTarget) {
        this.activity = activity;
        this.callback = callback;
        this.renameTarget = renameTarget;
    }
}
