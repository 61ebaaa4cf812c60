package app.core.base.util;

import java.io.File;

/** Path pieces the older screens build their file paths from. */
public final class PathConstants {

    public static final String SEPARATOR = File.separator;

    private PathConstants() {
    }
}
