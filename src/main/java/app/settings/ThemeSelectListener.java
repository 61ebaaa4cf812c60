package app.settings;

/**
 * A tap on a colour preset of the colours sheet: the preset goes to the sheet's colour picker,
 * which saves it and redraws the editor.
 */
public final class ThemeSelectListener {
    public final ColorsSheet owner;

    public ThemeSelectListener(ColorsSheet owner) {
        this.owner = owner;
    }

    public void onColorThemeSelected(int position) {
        owner.colorPicker.applyColorTheme(owner.adapter.getColorThemeItem(position));
    }
}
