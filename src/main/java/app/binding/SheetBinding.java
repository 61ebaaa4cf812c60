package app.binding;

/**
 * The views of layout sheet_colors: its root, the presets grid, the edit button, the progress bar
 * and the preset tabs.
 */
public final class SheetBinding {
    public final Object root;
    public final Object grid;
    public final Object editColors;
    public final Object progress;
    public final Object tabs;

    public SheetBinding(Object root, Object grid, Object editColors, Object progress, Object tabs) {
        this.root = root;
        this.grid = grid;
        this.editColors = editColors;
        this.progress = progress;
        this.tabs = tabs;
    }
}
