package app.colorpicker;

/**
 * Listener interface to receive color selection events.
 */
public interface ColorSelectionListener {
    /**
     * Called when a color is selected.
     *
     * @param color The selected color value.
     */
    void onColorChanged(int color);
}
