package net.dradarex.util;

import java.util.ArrayList;
import java.util.List;

public class StringUtil {

    /**
     * Example: "order" gives "Order". An empty string is returned as it is.
     */
    public static String firstToUpperCase(final String text) {
        if (text.isEmpty()) {
            return text;
        }
        return Character.toUpperCase(text.charAt(0)) + text.substring(1);
    }

    /**
     * Example: "Order" gives "order". An empty string is returned as it is.
     */
    public static String firstToLowerCase(final String text) {
        if (text.isEmpty()) {
            return text;
        }
        return Character.toLowerCase(text.charAt(0)) + text.substring(1);
    }

    /**
     * Splits on the literal separator (not a regular expression) and keeps empty parts, e.g.
     * "a.b" on "." gives [a, b] and "" gives [""].
     */
    public static String[] split(final String text, final String separator) {
        return splitToList(text, separator).toArray(new String[0]);
    }

    /**
     * Same as split, as a modifiable list.
     */
    public static List<String> splitToList(final String text, final String separator) {
        List<String> parts = new ArrayList<String>();
        int start = 0;
        int end;
        while ((end = text.indexOf(separator, start)) >= 0) {
            parts.add(text.substring(start, end));
            start = end + separator.length();
        }
        parts.add(text.substring(start));
        return parts;
    }

    /**
     * Example: "custom.xml" without ".xml" gives "custom". Text that does not end with the suffix
     * is returned as it is.
     */
    public static String withoutSuffix(final String text, final String suffix) {
        if (text.endsWith(suffix)) {
            return text.substring(0, text.length() - suffix.length());
        }
        return text;
    }
}
