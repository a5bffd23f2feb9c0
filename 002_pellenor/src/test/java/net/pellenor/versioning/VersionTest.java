/*
 * Tests version comparison and the Version type. Parts compare as numbers, so 10 beats 9, and a
 * version with an extra part beats its prefix. A release ranks above its -SNAPSHOT, and blank or
 * single-zero strings rank below 0.0.1. Version accepts three numeric parts with an optional
 * suffix and rejects "2.0".
 */
package net.pellenor.versioning;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class VersionTest {

    @Test
    void comparesNumbersPartByPartAndReleaseAboveSuffix() {
        assertTrue(VersionComparator.isVersionHigher("1.10.0", "1.9.3"));
        assertFalse(VersionComparator.isVersionHigher("1.9.3", "1.10.0"));
        // Equal versions are not higher.
        assertFalse(VersionComparator.isVersionHigher("1.2.0", "1.2.0"));
        assertTrue(VersionComparator.isVersionHigher("3.3.1", "3.3"));
        assertTrue(VersionComparator.isVersionHigher("1.2.0", "1.2.0-SNAPSHOT"));
        assertFalse(VersionComparator.isVersionHigher("1.2.0-SNAPSHOT", "1.2.0"));
        assertTrue(VersionComparator.isVersionHigher("0.0.1", " "));
        assertTrue(VersionComparator.isVersionHigher("0.0.1", "0"));
    }

    @Test
    void versionsCompareAsTheirStringsAndRejectOtherForms() {
        Version snapshot = Version.fromString("2.0.0-SNAPSHOT");
        // A snapshot ranks below its own release but above any lower release.
        assertTrue(new Version(2, 0, 0).isGreaterThan(snapshot));
        assertTrue(snapshot.isLessThan(new Version(2, 0, 0)));
        assertTrue(snapshot.isGreaterThan(Version.fromString("1.12.7")));
        assertFalse(Version.isValid("2.0"));
        assertThrows(IllegalArgumentException.class, () -> Version.fromString("2.0"));
    }
}
