/*
 * Tests ZipArchive against real archives written into a JUnit temporary directory. One test
 * extracts a directory and checks that nothing outside it is copied. The other checks entry
 * lookup, UTF-8 reading, and the IllegalStateException for a missing entry or archive file.
 */
package net.pellenor.archive.zip;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ZipArchiveTest {

    @TempDir
    Path dir;

    /**
     * Arguments alternate name and content, so an odd count runs past the array's end. Names
     * ending in '/' become empty directory entries. Every call writes the same model.jar.
     */
    private ZipArchive zip(String... namesAndContents) throws IOException {
        Path file = dir.resolve("model.jar");
        try (OutputStream out = Files.newOutputStream(file); ZipOutputStream zip = new ZipOutputStream(out)) {
            for (int i = 0; i < namesAndContents.length; i += 2) {
                zip.putNextEntry(new ZipEntry(namesAndContents[i]));
                zip.write(namesAndContents[i + 1].getBytes(StandardCharsets.UTF_8));
            }
        }
        return new ZipArchive(file);
    }

    @Test
    void extractsOnlyTheContentsOfTheDirectory() throws IOException {
        // Includes "model/elementsX.xml", which shares the prefix but lacks the slash, and an
        // entry outside model, so the test shows that only entries under the directory are taken.
        ZipArchive archive = zip("model/", "", "model/elements/", "", "model/elements/a/b.xml", "<b/>",
                "model/elements/c.xml", "<c/>", "model/elementsX.xml", "<x/>", "other/d.xml", "<d/>");
        Path target = dir.resolve("out");

        // The argument starts with '/' while the entry names do not, so the test relies on
        // matching without that leading slash.
        archive.extractDirectory("/model/elements/", target);

        assertEquals("<b/>", Files.readString(target.resolve("a/b.xml")));
        assertEquals("<c/>", Files.readString(target.resolve("c.xml")));
        try (var files = Files.walk(target)) {
            // Files.walk counts target itself, the directory a, a/b.xml and c.xml, which makes 4.
            // So elementsX.xml and d.xml were not extracted.
            assertEquals(4, files.count());
        }
    }

    @Test
    void readsEntriesAndFailsOnMissingOnes() throws IOException {
        // The non-ASCII content checks that readFileAsString decodes the UTF-8 bytes that zip
        // wrote.
        ZipArchive archive = zip("META-INF/expansionResource.xml", "<résumé/>");

        assertTrue(archive.hasEntry("META-INF/expansionResource.xml"));
        assertFalse(archive.hasEntry("expansionResource.xml"));
        assertEquals("<résumé/>", archive.readFileAsString("META-INF/expansionResource.xml"));
        assertThrows(IllegalStateException.class, () -> archive.readFileAsString("expansionResource.xml"));
        // Creating or querying an archive over a file that does not exist must end in
        // IllegalStateException.
        assertThrows(IllegalStateException.class, () -> new ZipArchive(dir.resolve("none.jar")).hasEntry("x"));
    }
}
