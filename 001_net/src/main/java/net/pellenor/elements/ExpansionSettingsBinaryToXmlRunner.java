/*
 * Command-line tool that reads a Java-serialized ApplicationExpansionSettingsTree from a binary
 * file and writes it as XML into an output directory. main parses the options, and convertBinToXml
 * deserializes the tree with readFile. It then exports the tree as a single file through
 * ApplicationExpansionSettingsXmlWriter.
 */
package net.pellenor.elements;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import net.pellenor.cli.CliOption;
import net.pellenor.cli.CliParser;
import net.pellenor.expansion.ApplicationExpansionSettingsTree;
import net.pellenor.expansion.ApplicationExpansionSettingsXmlWriter;

public class ExpansionSettingsBinaryToXmlRunner {

    private static final List<CliOption> options = Arrays.asList(
            new CliOption("help", "h", "Print this help and exit"),
            new CliOption("file", "f", "Binary expansionSettings file", "file").setRequired(true),
            new CliOption("output", "o", "Output directory", "directory").setRequired(true)

    );

    public static void main(String[] args) {
        final CliParser parser = new CliParser(args, options);

        // Both options are declared required, and their values are fetched with getRequiredOption
        // before any file is touched.
        final Path file = Paths.get(parser.getRequiredOption("file"));
        final Path outputDirectory = Paths.get(parser.getRequiredOption("output"));

        convertBinToXml(file, outputDirectory);
    }

    static void convertBinToXml(Path binFile, Path outputDirectory) {
        final ApplicationExpansionSettingsTree tree = readFile(binFile);

        new ApplicationExpansionSettingsXmlWriter(outputDirectory.toFile()).exportAsFile(tree);
    }

    private static ApplicationExpansionSettingsTree readFile(Path file) {
        try (InputStream fileInputStream = Files.newInputStream(file);
             ObjectInputStream objectInputStream = new ObjectInputStream(fileInputStream)) {
            // Any failure, including an I/O error, an unknown class, or a stored object of another
            // type raising ClassCastException, is rethrown as an unchecked exception that wraps
            // the cause.
            return (ApplicationExpansionSettingsTree) objectInputStream.readObject();
        } catch (Exception e) {
            throw new RuntimeException("Failed to read target file", e);
        }
    }
}
