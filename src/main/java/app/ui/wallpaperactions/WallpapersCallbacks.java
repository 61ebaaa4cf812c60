package app.ui.wallpaperactions;

/**
 * Told which wallpaper of a category was tapped, by the url of its full image.
 */
public interface WallpapersCallbacks {
    void onWallpaperSelected(String url);
}
