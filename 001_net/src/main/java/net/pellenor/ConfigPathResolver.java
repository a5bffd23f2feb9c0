/*
 * Turns a configured path into a canonical absolute path string, resolving relative paths against
 * a root directory and reporting I/O failures as model parse errors.
 */
package net.pellenor;

import java.io.File;
import java.io.IOException;

import net.pellenor.io.ModelParseException;

public class ConfigPathResolver
{

    public static String resolvePath( String path, File rootDirectory )
    {
        File file = new File(path);
        try
        {
            if ( file.isAbsolute() )
            {
                return file.getCanonicalPath();
            }
            else
            {
                return new File(rootDirectory, path).getCanonicalPath();
            }
        }
        catch ( IOException e )
        {
            throw new ModelParseException("Could not resolve path '" + path + "'. Root directory to '" + rootDirectory.getPath() + "'", e);
        }
    }
}
