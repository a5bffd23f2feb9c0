package net.pellenor.elements;

/**
 * Compare build numbers.
 *
 */
public class VersionComparator {

    /**
     * Is the version in the newVersion string higher than the version in current version string?
     */
    public static boolean isVersionHigher(String newVersion, String currentVersion) {
        // An empty or exactly "0" current version counts as lower than anything, and newVersion is
        // not examined. A null argument throws NullPointerException.
        if (currentVersion.trim().isEmpty() || "0".equals(currentVersion)) {
            return true;
        }
        // Dropping "-SNAPSHOT" makes a snapshot equal to its release. For example,
        // "1.2.3-SNAPSHOT" splits into ["1","2","3"].
        String[] versionNbs1 = newVersion.replace("-SNAPSHOT", "").split("\\.");
        String[] versionNbs2 = currentVersion.replace("-SNAPSHOT", "").split("\\.");
        return compareVersionNumbers(versionNbs1, versionNbs2);
    }

    /**
     * Parts compare as ints, so "1.10" beats "1.9". With an equal prefix the longer version wins,
     * so "1.2.1" beats "1.2", while "1.2" against "1.2.0" is false. A non-numeric part throws
     * NumberFormatException.
     */
    private static boolean compareVersionNumbers(String[] versionNbs1, String[] versionNbs2) {
        for (int i = 0; i < versionNbs1.length; i++) {
            if (versionNbs2.length <= i) { // same prefix, but more digits, so the first one is bigger
                return true;
            } else {
                int vn1 = Integer.parseInt(versionNbs1[i]);
                int vn2 = Integer.parseInt(versionNbs2[i]);
                if (vn1 > vn2) {
                    return true;
                } else if (vn1 < vn2) {
                    return false;
                }
            }
        }
        return false; // they are the same version number, which is not a higher version number.
    }
}
