package net.pellenor.io;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;

/**
 * Turns a location into a string that URI.create reads as a file URI.
 */
public class SimpleUriFormat {

    /**
     * Backslashes become slashes. A location that already starts with a scheme of two or more
     * letters, such as "file:/etc/app/", is kept apart from that; any other location is a path and
     * becomes a file URI with its characters escaped. Examples: "/etc/app/jndi.properties" gives
     * "file:/etc/app/jndi.properties", "C:\app\my props" gives "file:/C:/app/my%20props", and a
     * relative path is resolved against the working directory.
     */
    public String format(String location) {
        String path = location.replace('\\', '/');
        if (path.matches("[a-zA-Z][a-zA-Z0-9+.-]+:.*")) {
            return path.replace(" ", "%20");
        }
        if (!path.startsWith("/") && !path.matches("[a-zA-Z]:.*")) {
            path = new File(path).getAbsolutePath().replace('\\', '/');
        }
        try {
            return new URI("file", null, path.startsWith("/") ? path : "/" + path, null).toString();
        } catch (URISyntaxException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
