/*
 * Turns an expansion resource's version text into a Version by trying the text as given, then with
 * "1." prefixed, then with "1.0." prefixed; the first valid form wins, otherwise 0.0.0, which is
 * also returned on any exception.
 */
package net.pellenor.data;

import net.pellenor.versioning.Version;

public class ExpansionResourceVersionConverter {

	public static Version convertVersion(String version) {
		try {
			if (Version.isValid(version)) {
				return Version.fromString(version);
			}
			if (Version.isValid("1." + version)) {
				return Version.fromString("1." + version);
			}
			if (Version.isValid("1.0." + version)) {
				return Version.fromString("1.0." + version);
			}
			// lowest as fallback
			return new Version(0, 0, 0);
		} catch (Exception e) {
			return new Version(0, 0, 0);
		}
	}
}
