/*
 * Reads single entries, checks for entries and extracts a directory of a zip or jar file at a
 * fixed path. No ZipFile is kept open between calls, so the file can be replaced between them, at
 * the cost of reopening it each time.
 */
package net.pellenor.archive.zip;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * A zip (or jar) file. Each call opens and closes the file, and I/O failures are rethrown as
 * IllegalStateException naming the file.
 */
public class ZipArchive {
    private final Path file;

    public ZipArchive(Path file) {
        this.file = file;
    }

    /**
     * True when an entry with exactly this name exists; a directory entry counts too.
     */
    public boolean hasEntry(String name) {
        try (ZipFile zipFile = new ZipFile(file.toFile())) {
            return zipFile.getEntry(name) != null;
        } catch (IOException e) {
            throw new IllegalStateException("Failed to open '" + file + "'", e);
        }
    }

    /**
     * Reads the entry as UTF-8. A missing entry throws IllegalStateException.
     */
    public String readFileAsString(String name) {
        try (ZipFile zipFile = new ZipFile(file.toFile())) {
            ZipEntry entry = zipFile.getEntry(name);
            if (entry == null) {
                throw new IllegalStateException("Entry '" + name + "' not found in '" + file + "'");
            }
            try (InputStream inputStream = zipFile.getInputStream(entry)) {
                return new String(inputStream.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new IllegalStateException("Failed to read '" + name + "' from '" + file + "'", e);
        }
    }

    /**
     * Copies the contents of the archive directory into the target directory, which is created
     * even when nothing matches. Example: directory "model/elements" puts entry
     * "model/elements/a/b.xml" at "target/a/b.xml". Existing files are overwritten.
     */
    public void extractDirectory(String directory, Path targetDirectory) {
        // Leading and trailing slashes are removed, so "/model/" and "model" both give the prefix
        // "model/".
        String trimmed = directory.replaceAll("^/+|/+$", "");
        // An empty directory gives an empty prefix, which matches every entry and extracts the
        // whole archive.
        String prefix = trimmed.isEmpty() ? "" : trimmed + "/";
        try (ZipFile zipFile = new ZipFile(file.toFile())) {
            Files.createDirectories(targetDirectory);
            // The root is made absolute and normalized so the startsWith check below compares
            // paths in the same form.
            Path root = targetDirectory.toAbsolutePath().normalize();
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                // Skips entries outside the directory and the directory's own entry, whose name
                // equals the prefix and would resolve to the root itself.
                if (!entry.getName().startsWith(prefix) || entry.getName().length() == prefix.length()) {
                    continue;
                }
                // Example: prefix "model/" and entry "model/crm/crm.xml" give root/crm/crm.xml.
                Path target = root.resolve(entry.getName().substring(prefix.length())).normalize();
                // An entry such as "model/../../x" normalizes to a path above the root and stops
                // the whole extraction.
                if (!target.startsWith(root)) {
                    throw new IOException("Entry '" + entry.getName() + "' lies outside the target directory");
                }
                if (entry.isDirectory()) {
                    Files.createDirectories(target);
                } else {
                    // Parent directories are created because an archive need not contain directory
                    // entries for a file's path.
                    Files.createDirectories(target.getParent());
                    try (InputStream inputStream = zipFile.getInputStream(entry)) {
                        Files.copy(inputStream, target, StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
        } catch (IOException e) {
            // Files copied before the failure stay in the target directory.
            throw new IllegalStateException("Failed to extract '" + directory + "' from '" + file + "' to '"
                    + targetDirectory + "'", e);
        }
    }
}
