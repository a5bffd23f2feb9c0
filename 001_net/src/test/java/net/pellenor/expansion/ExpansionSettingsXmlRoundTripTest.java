/*
 * Writes single expansion elements to files and reads them back, checking that references to other
 * elements survive the round trip. The references checked are a target element's goal, a settings
 * directory's expansion settings and directory, and the back-links from a goal's three kinds of
 * targets. Files are found in the temporary directory by the element name plus .xml.
 */
package net.pellenor.expansion;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import net.pellenor.sys.DataRef;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Links written by the XmlWriters come back through the matching XmlReaders.
 */
class ExpansionSettingsXmlRoundTripTest {

    @TempDir
    Path dir;

    @Test
    void targetElementFileKeepsItsGoal() throws Exception {
        ExpansionTargetElementTree tree = new ExpansionTargetElementTree();
        tree.setName("Customer");
        // The goal is a bare DataRef built by hand, and it is compared with the read one by
        // equals.
        DataRef goal = new DataRef(0L, "build", "solraTia", "net.pellenor.expansion", "ExpansionGoal");
        tree.setExpansionGoal(goal);

        new ExpansionTargetElementXmlWriter(dir.toFile()).exportAsFile(tree);
        // The writer names the file after the tree, so Customer gives Customer.xml.
        ExpansionTargetElementTree read = new ExpansionTargetElementXmlReader().importFromFile(new File(dir.toFile(), "Customer.xml"));

        assertEquals(goal, read.getExpansionGoal());
    }

    @Test
    void settingsDirectoryFileKeepsItsExpansionSettings() throws Exception {
        SettingsDirectoryTree tree = new SettingsDirectoryTree();
        tree.setName("conf");
        tree.setDirectory("conf/a");
        DataRef settings = new DataRef(0L, "main", "solraTia", "net.pellenor.expansion", "ExpansionSettings");
        tree.setExpansionSettings(settings);

        new SettingsDirectoryXmlWriter(dir.toFile()).exportAsFile(tree);
        // The name conf gives conf.xml, and both the plain directory string and the link must come
        // back.
        SettingsDirectoryTree read = new SettingsDirectoryXmlReader().importFromFile(new File(dir.toFile(), "conf.xml"));

        assertEquals("conf/a", read.getDirectory());
        assertEquals(settings, read.getExpansionSettings());
    }

    @Test
    void targetsOfAGoalFileKeepTheirGoal() throws Exception {
        // None of the inline target elements names a goal, so the reader has to fill in their goal
        // link from the enclosing expansionGoal.
        ExpansionGoalTree goal = new ExpansionGoalXmlReader().importFromFile(new ByteArrayInputStream(("<expansionGoal name='build'>"
                + "<expansionTargetElements><expansionTargetElement name='Customer'/></expansionTargetElements><expansionTargetElementTypes><expansionTargetElementType name='DataElement'/></expansionTargetElementTypes>"
                + "<expansionTargetExpanders><expansionTargetExpander name='BeanExpander'/></expansionTargetExpanders></expansionGoal>")
                .getBytes(StandardCharsets.UTF_8)));
        // Writing and reading again checks that the links survive a file, not just the first
        // parse.
        new ExpansionGoalXmlWriter(dir.toFile()).exportAsFile(goal);
        ExpansionGoalTree read = new ExpansionGoalXmlReader().importFromFile(new File(dir.toFile(), "build.xml"));

        // Each target kind must link to the goal's own ref, as read from build.xml.
        assertEquals(read.getDataRef(), read.getExpansionTargetElements().get(0).getExpansionGoal());
        assertEquals(read.getDataRef(), read.getExpansionTargetElementTypes().get(0).getExpansionGoal());
        assertEquals(read.getDataRef(), read.getExpansionTargetExpanders().get(0).getExpansionGoal());
    }
}
