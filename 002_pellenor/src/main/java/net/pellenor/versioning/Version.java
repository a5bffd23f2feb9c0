/*
 * Parses, holds and prints versions. fromString splits a string with PATTERN into three numbers
 * and a suffix, and toString rebuilds that form. isGreaterThan and isLessThan hand the printed
 * strings to VersionComparator.
 */
package net.pellenor.versioning;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A version of the form major.minor.patch with an optional suffix after '-', e.g. "1.2.0" or
 * "1.2.0-SNAPSHOT". Versions are compared the way VersionComparator compares their strings.
 */
public class Version {
    /**
     * The whole string must match: "1.2" and "v1.2.0" fail, and any text after the third number
     * must start with '-'.
     */
    private static final Pattern PATTERN = Pattern.compile("(\\d+)\\.(\\d+)\\.(\\d+)(-.+)?");

    private final int major;
    private final int minor;
    private final int patch;
    /** Includes the leading '-', empty when there is no suffix. */
    private final String suffix;

    public Version(int major, int minor, int patch) {
        this(major, minor, patch, "");
    }

    private Version(int major, int minor, int patch, String suffix) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
        this.suffix = suffix;
    }

    public static boolean isValid(String version) {
        return version != null && PATTERN.matcher(version).matches();
    }

    public static Version fromString(String version) {
        Matcher matcher = PATTERN.matcher(version);
        if (!matcher.matches()) {
            throw new IllegalArgumentException("Invalid version '" + version + "'");
        }
        // Group 4 is null when there is no suffix, so an empty suffix is stored instead. Digits
        // beyond the int range make parseInt throw NumberFormatException.
        return new Version(Integer.parseInt(matcher.group(1)), Integer.parseInt(matcher.group(2)),
                Integer.parseInt(matcher.group(3)), matcher.group(4) == null ? "" : matcher.group(4));
    }

    public boolean isGreaterThan(Version other) {
        return VersionComparator.isVersionHigher(toString(), other.toString());
    }

    public boolean isLessThan(Version other) {
        // Reuses isGreaterThan with the roles swapped, so a.isLessThan(b) is b.isGreaterThan(a).
        return other.isGreaterThan(this);
    }

    @Override
    public String toString() {
        // For input read by fromString this gives back the same text, e.g. "1.2.0-SNAPSHOT".
        // Leading zeros are dropped, though: "01.2.0" prints as "1.2.0".
        return major + "." + minor + "." + patch + suffix;
    }
}
