package app.themesettings;

/**
 * The host of the theme editor's sheets and of the export, told what changed.
 */
public interface ThemeSettings {
    /** The theme's working data was removed. */
    void onThemeCleared();

    /** An export started. */
    void onStatusChanged();

    void refreshAll();

    void onPreviewUpdated();

    /** The export ended and the theme file is in the picked folder. */
    void onDownloadStarted();

    void onStatusMessage(String status);
}
