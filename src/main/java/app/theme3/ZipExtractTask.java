/*
 * Extracts the files stored under one folder prefix of a zip stream into a destination directory,
 * then reports success to an optional listener. run calls extractFiles with the task's fields, and
 * on an IOException it reports false and rethrows the error as a RuntimeException. equals,
 * hashCode and toString all cover the same four fields.
 */
package app.theme3;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import events.ResultListener;

public final class ZipExtractTask implements Runnable {

    public final String entryPrefix, destDir;
    public final InputStream input;
    public final ResultListener listener;

    public ZipExtractTask(InputStream input, String entryPrefix, String destDir, ResultListener listener) {
        this.entryPrefix = entryPrefix;
        this.destDir = destDir;
        this.input = input;
        this.listener = listener;
    }

    /**
     * Reads the stream to its end and closes it. When no entry matches, it still creates the
     * directory and reports true.
     */
    public static void extractFiles(InputStream input, String destDir, String prefix, ResultListener listener)
            throws IOException {

        File destDirFile = new File(destDir);
        if (!destDirFile.exists())
            destDirFile.mkdirs();
        ZipInputStream inputStream = new ZipInputStream(input);
        ZipEntry entry = inputStream.getNextEntry();
        while (entry != null) {
            String name = entry.getName();
            // Directory entries and entries outside prefix/ are skipped: with prefix "icons",
            // "icons/a.png" matches but "iconset/a.png" does not.
            if (!entry.isDirectory() && name.startsWith(prefix + "/")) {
                String relativePath = name.substring(prefix.length() + 1);
                // Drops the prefix and its slash, then collapses each run of slashes or
                // backslashes into the platform separator, so "icons/sub\b.png" becomes
                // destDir/sub/b.png.
                String filePath =
                        destDir + File.separator + relativePath.replaceAll("[\\\\/]+", File.separator);
                File extractedFile = new File(filePath);
                // Rejects any entry whose resolved path falls outside destDir, such as one
                // containing "../". This SecurityException is not an IOException, so run passes it
                // on without reporting false.
                if (!extractedFile.getCanonicalPath().startsWith(destDirFile.getCanonicalPath() + File.separator))
                    throw new SecurityException("Invalid zip entry path");

                File parentDir = extractedFile.getParentFile();
                if (parentDir != null)
                    parentDir.mkdirs();

                if (!name.endsWith("/")) {
                    try (FileOutputStream foss = new FileOutputStream(filePath)) {
                        byte[] buffer = new byte[1024];
                        int len;
                        // Reads from the zip stream end at the current entry's end, so each file
                        // gets only its own bytes.
                        while ((len = inputStream.read(buffer)) > 0)
                            foss.write(buffer, 0, len);
                    }
                } else
                    extractedFile.mkdirs();
            }

            // Each entry is closed and the next one fetched, whether or not it was extracted.
            inputStream.closeEntry();
            entry = inputStream.getNextEntry();
        }
        inputStream.close();
        if (listener != null)
            listener.onResult(true);
        Log.d("ContentValues", "ExtractIconPack : extractFiles");
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof ZipExtractTask) {
            ZipExtractTask that = (ZipExtractTask) o;
            return Objects.equals(this.entryPrefix, that.entryPrefix) && Objects.equals(this.input,
                    that.input) && Objects.equals(this.destDir, that.destDir) && Objects.equals(this.listener,
                    that.listener);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        final int prime = 31;
        int result = 0;
        // Combines the four fields with multiplier 31, starting from 0, in the same order that
        // equals compares them.
        result = result * prime + Objects.hashCode(entryPrefix);
        result = result * prime + Objects.hashCode(input);
        result = result * prime + Objects.hashCode(destDir);
        result = result * prime + Objects.hashCode(listener);
        return result;
    }

    @Override
    public final void run() {
        try {
            extractFiles(input, destDir, entryPrefix, listener);
        } catch (IOException e) {
            if (listener != null)
                listener.onResult(false);
            // The listener hears false before the error is rethrown unchecked, because run cannot
            // throw IOException.
            throw new RuntimeException(e);
        }
    }

    @Override
    public final String toString() {
        Object[] values = {entryPrefix, input, destDir, listener};
        // The labels k, l, m and n pair in order with entryPrefix, input, destDir and listener,
        // giving output such as ZipExtractTask[k=icons, l=..., m=/x, n=null].
        String[] names = "k;l;m;n".split(";");
        StringBuilder builder = new StringBuilder();
        builder.append(ZipExtractTask.class.getSimpleName()).append("[");
        for (int i = 0; i < names.length; i++) {
            builder.append(names[i]).append("=").append(values[i]);
            if (i != names.length - 1)
                builder.append(", ");
        }
        return builder.append("]").toString();
    }
}
