package app.themes;

import h7.hamzio7.peafowl.activities.ThemePreviewActivity;

/**
 * One downloaded part of the previewed theme: the file, and the folder of the theme it unzips into
 * (null for the wallpaper, which is shown as it is).
 */
public final class PreviewArgs {
    public final ThemePreviewActivity activity;
    public final String path;
    public final String subFolder;

    public PreviewArgs(ThemePreviewActivity activity, String path, String subFolder) {
        this.activity = activity;
        this.path = path;
        this.subFolder = subFolder;
    }
}
