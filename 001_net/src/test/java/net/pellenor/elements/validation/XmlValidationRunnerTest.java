/*
 * Runs the XML validation tool over a directory tree holding two files written by the model
 * writers and one hand-corrupted copy. It runs in a child JVM because main exits the process. The
 * test then checks the report printed to standard output and the JUnit XML file the tool writes.
 * Expected are exit status 1, the one invalid file named together with its unexpected element, the
 * valid files left out, and totals of one failure in three files.
 */
package net.pellenor.elements.validation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.pellenor.elements.ApplicationInstanceOptionTree;
import net.pellenor.elements.ApplicationInstanceTree;
import net.pellenor.elements.ApplicationInstanceXmlWriter;
import net.pellenor.elements.ComponentTree;
import net.pellenor.elements.ComponentXmlWriter;
import net.pellenor.sys.DataRef;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class XmlValidationRunnerTest {

    @TempDir
    Path dir;

    @Test
    void reportsTheInvalidFileAndExitsWithOne() throws Exception {
        ComponentTree component = new ComponentTree();
        component.setName("crm");
        component.setVersion("1.0");
        new ComponentXmlWriter(dir.resolve("models").toFile()).exportAsFile(component);
        // The writer names the file from the component name and version, crm and 1.0 giving
        // crm-1.0.xml, and the steps below depend on that path.
        Path valid = dir.resolve("models/crm-1.0.xml");
        ApplicationInstanceTree instance = new ApplicationInstanceTree();
        instance.setName("dev");
        instance.setTechnologyStacks(List.of(DataRef.withName("jee")));
        ApplicationInstanceOptionTree option = new ApplicationInstanceOptionTree();
        option.setName("debug");
        option.setValue("true");
        instance.setApplicationInstanceOptions(List.of(option));
        // The instance lands in models/instances, so the validator has to search subdirectories;
        // it counts as the third file.
        new ApplicationInstanceXmlWriter(dir.resolve("models/instances").toFile()).exportAsFile(instance);
        Path invalid = dir.resolve("models/sub/broken.xml");
        Files.createDirectories(invalid.getParent());
        // The broken copy relies on the writer emitting an empty mainScreen element. Inserting an
        // unknown sibling after it makes the file fail schema validation while it stays
        // well-formed XML.
        Files.writeString(invalid, Files.readString(valid).replace("<mainScreen/>", "<mainScreen/><bogus/>"));
        Path junit = dir.resolve("report.xml");

        // main ends with System.exit, so it runs in a child JVM.
        Process process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), XmlValidationRunner.class.getName(),
                "--junit", junit.toString(), dir.resolve("models").toString())
                .redirectError(ProcessBuilder.Redirect.DISCARD).start();
        // Line separators are normalized to \n so the multi-line expectations below hold on any
        // platform.
        String report = new String(process.getInputStream().readAllBytes()).replace(System.lineSeparator(), "\n");

        assertEquals(1, process.waitFor());
        // The report names the failing file by its absolute path, indented and followed by its
        // valid flag.
        assertTrue(report.contains("     file: " + invalid.toAbsolutePath() + "\n     valid: false\n"), report);
        assertTrue(report.contains("'{\"https://schemas.vendor.example/xsd/prime-core/1.0/component\":bogus}'"), report);
        // Valid files must not appear in the report at all.
        assertFalse(report.contains(valid.toString()), report);
        assertFalse(report.contains("dev.xml"), report);
        // Three files were scanned, the component, the instance and the broken copy, and only the
        // broken one fails.
        assertTrue(report.endsWith("result:\n  failures: 1\n  files: 3\n  success: false\n"), report);
        String xml = Files.readString(junit);
        assertTrue(xml.contains("failures=\"1\""), xml);
        // The JUnit report holds a test case only for the failing file, so it counts one test, not
        // three.
        assertTrue(xml.contains("tests=\"1\""), xml);
        assertTrue(xml.contains("<property name=\"xsd.version\" value=\"1.0\"/>"), xml);
        assertTrue(xml.contains("<testcase classname=\"https://schemas.vendor.example/xsd/prime-core/1.0/component\" name=\""
                + invalid.toAbsolutePath() + "\">"), xml);
    }
}
