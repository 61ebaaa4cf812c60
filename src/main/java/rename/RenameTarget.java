package rename;

/**
 * Told when imported icons have their names and the pack is applied.
 */
public interface RenameTarget {
    void onComplete();
}
