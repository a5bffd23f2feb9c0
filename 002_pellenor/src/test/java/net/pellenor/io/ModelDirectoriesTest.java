/*
 * Tests the listing of element files and the import of all models through a reader that names its
 * own subdirectory. The listing keeps files directly in the directory that end with the suffix,
 * ".xml" by default. It returns them in name order, gives an empty list for a missing directory,
 * and rejects a suffix without a leading dot. Import reads the reader's subdirectory and returns
 * nothing when that subdirectory is missing. It wraps a reader IOException in a
 * ModelImportException whose message names that subdirectory.
 */
package net.pellenor.io;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ModelDirectoriesTest {

    @TempDir
    Path dir;

    /** Reads one tree per .xml file of the directory, named after the file. */
    static class NameReader implements ModelReader<TreeProjection> {
        /**
         * When set, import throws an IOException, so the wrapping into ModelImportException can be
         * tested.
         */
        boolean fail;

        public List<TreeProjection> importAllFromDirectory(File rootDirectory) throws IOException {
            if (fail) {
                throw new IOException("disk");
            }
            // Each tree keeps its own copy of the file name, so its reference and name follow
            // later setName calls.
            return ModelDirectories.getElementFiles(rootDirectory, ".xml").stream().map(file -> new TreeProjection() {
                private String name = file.getName();
                public DataRef getDataRef() { return DataRef.withName(name); }
                public String getName() { return name; }
                public void setName(String name) { this.name = name; }
            }).collect(Collectors.toList());
        }

        /**
         * Group-file import is not exercised by these tests.
         */
        public List<TreeProjection> importFromGroupFile(InputStream inputStream) {
            throw new UnsupportedOperationException();
        }

        /**
         * importAllModels looks for the model files in this subdirectory of the given root.
         */
        public String getModelSubDirectory() {
            return "elements";
        }
    }

    @Test
    void listsMatchingFilesSortedIgnoringCase() throws IOException {
        // "c.txt" lacks the suffix and "fooxml" lacks the dot, so neither appears in the default
        // listing.
        for (String name : new String[] {"b.xml", "A.xml", "c.txt", "fooxml"}) {
            Files.createFile(dir.resolve(name));
        }
        Files.createDirectories(dir.resolve("sub"));
        // Files in a subdirectory are not listed, so d.xml is left out.
        Files.createFile(dir.resolve("sub/d.xml"));

        assertEquals(List.of(dir.resolve("A.xml"), dir.resolve("b.xml")), ModelDirectories.getElementFiles(dir));
        assertEquals(List.of(dir.resolve("c.txt")), ModelDirectories.getElementFiles(dir, ".txt"));
        assertTrue(ModelDirectories.getElementFiles(dir.resolve("missing")).isEmpty());
        // A suffix without its leading dot is an argument error, not an empty match.
        assertThrows(IllegalArgumentException.class, () -> ModelDirectories.getElementFiles(dir, "xml"));
    }

    @Test
    void importsAllModelsOfTheReadersSubDirectory() throws IOException {
        Files.createDirectories(dir.resolve("elements"));
        Files.createFile(dir.resolve("elements/order.xml"));
        Files.createFile(dir.resolve("elements/Customer.xml"));

        // The root is passed here as a File; the other test passes a Path.
        List<TreeProjection> trees = ModelDirectories.importAllModels(dir.toFile(), new NameReader());

        // The expected order follows file names, not creation order.
        assertEquals(List.of("Customer.xml", "order.xml"), trees.stream().map(TreeProjection::getName).collect(Collectors.toList()));
    }

    @Test
    void missingSubDirectoryGivesNoModelsAndReadFailureIsAnImportError() throws IOException {
        NameReader reader = new NameReader();
        // There is no elements directory yet, so the result is empty rather than an error.
        assertTrue(ModelDirectories.importAllModels(dir, reader).isEmpty());

        Files.createDirectories(dir.resolve("elements"));
        reader.fail = true;
        ModelImportException e = assertThrows(ModelImportException.class, () -> ModelDirectories.importAllModels(dir, reader));
        // The message begins with the full path of the subdirectory that failed.
        assertTrue(e.getMessage().startsWith("Failed to import models from " + dir.resolve("elements")));
    }
}
