package net.pellenor.versioning;

public class VersionComparator {
    /** Is the new version higher/later than the current version? */
    public static boolean isVersionHigher(String newVersion, String currentVersion) {
        if (currentVersion.trim().isEmpty() || "0".equals(currentVersion)) {
            return true;
        }

        String version1 = newVersion.contains("-") ? newVersion.substring(0, newVersion.indexOf("-")) : newVersion;
        String version2 = currentVersion.contains("-") ? currentVersion.substring(0, currentVersion.indexOf("-")) : currentVersion;

        // same version number, the suffix is the tie break
        if (version1.equals(version2)) {
            // return true if the current version has a suffix and the new version does not.
            return (!newVersion.contains("-") && currentVersion.contains("-"));
        }

        String[] versionNbs1 = version1.split("\\.");
        String[] versionNbs2 = version2.split("\\.");
        return compareVersionNumbers(versionNbs1, versionNbs2);
    }

    /**
     * Only the new version's parts are walked. "3.3" against "3.3.1" is false, and equal numbers
     * written differently, such as "1.02" and "1.2", give false. Non-numeric parts throw
     * NumberFormatException.
     */
    private static boolean compareVersionNumbers(String[] versionNbs1, String[] versionNbs2) {
        for (int i = 0; i < versionNbs1.length; i++) {
            if (versionNbs2.length <= i) { // ex. 3.3 < 3.3.1
                return true;
            }
            int vn1 = Integer.parseInt(versionNbs1[i]);
            int vn2 = Integer.parseInt(versionNbs2[i]);

            if (vn1 > vn2) { return true; }
            if (vn1 < vn2) { return false; }
        }

        return false;
    }
}
