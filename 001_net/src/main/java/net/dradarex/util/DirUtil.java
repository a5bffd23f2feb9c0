package net.dradarex.util;

import java.io.File;

public class DirUtil {

    /**
     * Creates the directory, and any missing parent, when it does not exist yet.
     * Throws IllegalStateException when it cannot be created.
     */
    public static void ensureDirectoryExists(final File directory) {
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IllegalStateException("Cannot create directory " + directory);
        }
    }

    /**
     * Deletes the directory itself together with everything below it. A directory that does not
     * exist is left alone.
     */
    public static void deleteDirectory(final File directory) {
        File[] children = directory.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDirectory(child);
            }
        }
        directory.delete();
    }
}
