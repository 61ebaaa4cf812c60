package app.settings;

/**
 * A sheet whose colour slots open the colour picker (the edit-colours sheet).
 */
public interface ThemeOptionsFragment {
    void showColorPicker(int color, int slot);
}
