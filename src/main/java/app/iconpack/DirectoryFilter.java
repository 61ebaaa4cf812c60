/*
 * Accepts only paths that exist and are directories, rejecting plain files.
 */
package app.iconpack;

import java.io.File;
import java.io.FileFilter;

public final class DirectoryFilter implements FileFilter {
    @Override
    public final boolean accept(File pathname) {
        return pathname.isDirectory();
    }
}
