/*
 * Inspects an archive by opening it as a JAR and looking for a top-level "expansionResource.xml"
 * entry. readManifest parses that entry with ExpansionResourceXmlReader into an
 * ExpansionResourceTree, while isExpansionResource only reports whether the entry exists. Both
 * methods close the JarFile in a finally block.
 */
package net.pellenor.expansion;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;

public class ExpansionResourceManifestReader {

    public ExpansionResourceTree readManifest(File expansionResourceFile) {
        JarFile jarFile = null;
        try {
            jarFile = new JarFile(expansionResourceFile);

            ZipEntry entry = jarFile.getEntry("expansionResource.xml");
            if (entry == null) {
                throw new FileNotFoundException("Could not find expansionResource.xml");
            }

            // The entry stream is fully parsed before the finally block closes the JarFile.
            return new ExpansionResourceXmlReader().importFromFile(jarFile.getInputStream(entry));
        } catch (Exception e) {
            // Every failure is wrapped in IllegalStateException naming the file, including the
            // missing-entry exception thrown just above.
            throw new IllegalStateException("Failed to read expansionResource config xml from '" + expansionResourceFile + "'", e);
        } finally {
            if (jarFile != null) {
                try {
                    jarFile.close();
                } catch (IOException e) {
                    // Close errors are only printed, so they never replace the returned tree or
                    // the exception already in flight.
                    e.printStackTrace();
                }
            }
        }
    }

    public boolean isExpansionResource(File file) {
        JarFile jarFile = null;
        try {
            jarFile = new JarFile(file);

            ZipEntry entry = jarFile.getEntry("expansionResource.xml");
            return entry != null;

        } catch (IOException e) {
            // A file that cannot be opened as a JAR raises an exception instead of returning
            // false.
            throw new IllegalStateException("Failed to open '" + file + "'", e);
        } finally {
            if (jarFile != null) {
                try {
                    jarFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
