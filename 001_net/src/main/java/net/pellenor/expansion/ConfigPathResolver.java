/*
 * Turns a configuration path into a canonical absolute path string. Absolute paths are kept as
 * given and relative ones are resolved against rootDirectory, so foo/../bar under /cfg becomes
 * /cfg/bar. An IOException is rethrown as ModelParseException naming the path and the root.
 */
package net.pellenor.expansion;

import java.io.File;
import java.io.IOException;

import net.pellenor.io.ModelParseException;

public class ConfigPathResolver {

    public static String resolvePath(String path, File rootDirectory) {
        File file = new File(path);

        try {
            if (file.isAbsolute()) {
                return file.getCanonicalPath();
            } else {
                return new File(rootDirectory, path).getCanonicalPath();
            }
        } catch (IOException e) {
            throw new ModelParseException("Could not resolve path '" + path + "'. Root directory to '"
                + rootDirectory.getPath() + "'", e);
        }
    }
}
