package app.listeners;

/**
 * Told which colour of a swatch list was tapped.
 */
public interface SwatchSelectListener {
    void onSwatchSelected(int color, int position);
}
