/*
 * Checks the binary-to-XML settings tool from both ends. The first test builds an expansion
 * settings tree with two settings directories, one option and two resource refs. It serializes the
 * tree with Java object serialization, runs the tool's main on that file, and reads the produced
 * XML back through the settings XML reader to compare each field and back-link. The second test
 * runs the tool in a separate java process with only the input option, then checks the exit status
 * and the error output.
 */
package net.pellenor.elements;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.pellenor.expansion.ApplicationExpansionSettingsDataRef;
import net.pellenor.expansion.ApplicationExpansionSettingsTree;
import net.pellenor.expansion.ApplicationExpansionSettingsXmlReader;
import net.pellenor.expansion.ExpansionResourceDataRef;
import net.pellenor.expansion.SettingsDirectoryTree;
import net.pellenor.sys.DataRef;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ExpansionSettingsBinaryToXmlRunnerTest {

    @Test
    void serializedSettingsTreeIsWrittenAsXmlThatReadsBackToTheSameValues(@TempDir Path dir) throws Exception {
        ApplicationExpansionSettingsTree tree = new ApplicationExpansionSettingsTree();
        tree.setName("My Settings-v2");
        tree.setApplicationInstance(ApplicationInstanceDataRef.withFunctionalKey("shop", "1.0", "dev"));
        tree.setExpandersVersion("5.1");
        tree.setExpansionDirectory("/work/expanded");
        tree.setExcludeDefaultExpanders(true);
        // The tree's ref is taken once and handed to every child, so the assertions after reading
        // can check that each child's back-link equals this same value.
        ApplicationExpansionSettingsDataRef settingsRef = tree.getDataRef();
        List<SettingsDirectoryTree> settingsDirectories = new ArrayList<>();
        for (String directory : List.of("conf/a", "conf/b")) {
            SettingsDirectoryTree settingsDirectory = new SettingsDirectoryTree();
            settingsDirectory.setDirectory(directory);
            settingsDirectory.setApplicationExpansionSettings(settingsRef);
            settingsDirectories.add(settingsDirectory);
        }
        tree.setSettingsDirectorys(settingsDirectories);
        ExpansionOptionTree option = new ExpansionOptionTree();
        option.setApplicationExpansionSettings(settingsRef);
        // The option type is a plain DataRef rather than a tree, and after reading it is compared
        // only by equality.
        option.setExpansionOptionType(new DataRef(0L, "logLevel", "solraTia", "net.pellenor.elements", "ExpansionOptionType"));
        option.setValue("DEBUG");
        tree.setExpansionOptions(new ArrayList<>(List.of(option)));
        // Resources are appended in this order, and the toString check after reading expects the
        // same order.
        tree.getExpansionResources().add(ExpansionResourceDataRef.withFunctionalKey("core", "2.1"));
        tree.getExpansionResources().add(ExpansionResourceDataRef.withFunctionalKey("web", "3.0"));
        Path binFile = dir.resolve("settings.bin");
        // This is standard Java serialization, so the tree and every object it holds must be
        // serializable or writeObject throws.
        try (ObjectOutputStream out = new ObjectOutputStream(Files.newOutputStream(binFile))) {
            out.writeObject(tree);
        }

        // -f names the binary input and -o the output directory. The xml directory does not exist
        // yet, so the tool has to create it for the read below to find the file.
        ExpansionSettingsBinaryToXmlRunner.main(new String[] {"-f", binFile.toString(), "-o", dir.resolve("xml").toString()});

        // The output file name is derived from the tree name: "My Settings-v2" becomes
        // My_Settings_v2.xml, with both the space and the hyphen turned into underscores.
        ApplicationExpansionSettingsTree read = new ApplicationExpansionSettingsXmlReader()
                .importFromFile(dir.resolve("xml/My_Settings_v2.xml").toFile());
        assertEquals("My Settings-v2", read.getName());
        assertEquals(tree.getApplicationInstance(), read.getApplicationInstance());
        assertEquals("shop::1.0::dev", read.getApplicationInstance().toString());
        assertEquals("5.1", read.getExpandersVersion());
        assertEquals("/work/expanded", read.getExpansionDirectory());
        assertEquals(true, read.getExcludeDefaultExpanders());
        // useComponentFile was never set on the source tree, so it is expected to read back as
        // false, not null.
        assertEquals(false, read.getUseComponentFile());
        assertEquals(tree.getExpansionResources(), read.getExpansionResources());
        assertEquals("[core::2.1, web::3.0]", read.getExpansionResources().toString());
        assertEquals(2, read.getSettingsDirectorys().size());
        // Children are compared by index, so they must come back in their original order.
        for (int i = 0; i < 2; i++) {
            assertEquals(settingsDirectories.get(i).getDirectory(), read.getSettingsDirectorys().get(i).getDirectory());
            assertEquals(settingsRef, read.getSettingsDirectorys().get(i).getApplicationExpansionSettings());
        }
        ExpansionOptionTree readOption = read.getExpansionOptions().get(0);
        assertEquals(1, read.getExpansionOptions().size());
        assertEquals(option.getExpansionOptionType(), readOption.getExpansionOptionType());
        assertEquals("DEBUG", readOption.getValue());
        assertEquals(settingsRef, readOption.getApplicationExpansionSettings());
    }

    /**
     * The tool ends the JVM on a missing required option, so it runs in a child JVM.
     */
    @Test
    void missingRequiredOptionIsReported(@TempDir Path dir) throws Exception {
        // The child uses the same Java runtime and class path as the test itself, so it can load
        // the tool and its libraries. Only -f is passed, which leaves -o missing.
        Process process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), ExpansionSettingsBinaryToXmlRunner.class.getName(),
                "-f", dir.resolve("settings.bin").toString()).start();
        // Standard error is drained before waitFor, so a child that writes more than the pipe
        // buffer cannot block and hang the test.
        String errors = new String(process.getErrorStream().readAllBytes());

        assertEquals(1, process.waitFor());
        assertTrue(errors.contains("Missing required option: --output (-o)"), errors);
        // Only the absent option is reported; the -f that was given must not appear in the error
        // output.
        assertFalse(errors.contains("Missing required option: --file"), errors);
    }
}
