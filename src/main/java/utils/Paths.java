/*
 * Holds the platform file separator, "/" on Android, as a constant.
 */
package utils;

import java.io.File;

public final class Paths {
    public static final String separator = File.separator;

    private Paths() {
    }
}
