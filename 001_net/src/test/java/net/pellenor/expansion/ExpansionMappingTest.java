/*
 * Covers expansion elements in two ways. The first test reads an expander feature test from inline
 * XML and checks that its nested mapping and template tests get the parent's ref. It then writes
 * the mapping tests and the parent to files and reads them back by name. The second test pushes
 * one option through the composite-to-tree and tree-to-composite mappers for expansion
 * configurations, program expansions and technologies, all sharing one mapping context. It also
 * sets an option on a stack built from a bare tree.
 */
package net.pellenor.expansion;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.pellenor.elements.OptionComposite;
import net.pellenor.elements.OptionTypeComposite;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.settings.TechnologyComposite;
import net.pellenor.settings.TechnologyCompositeToTree;
import net.pellenor.settings.TechnologyStackComposite;
import net.pellenor.settings.TechnologyStackTree;
import net.pellenor.settings.TechnologyStackTreeToComposite;
import net.pellenor.settings.TechnologyTreeToComposite;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Expansion and settings elements through their XML readers, writers and tree/composite mappers.
 */
class ExpansionMappingTest {

    @TempDir
    Path dir;

    @Test
    void expanderFeatureTestsAndTheirMappingAndTemplateTestsKeepNameAndParentFromXml() throws Exception {
        // The tree is read from an in-memory stream. No child element names its parent, so the
        // back-links checked below come from the reader nesting them.
        ExpanderFeatureTestTree featureTest = new ExpanderFeatureTestXmlReader().importFromFile(new ByteArrayInputStream(
                ("<expanderFeatureTest name='crudTest'><mappingTests><mappingTest name='byName'><model>m</model></mappingTest>"
                        + "<mappingTest name='byId'/></mappingTests><templateTests><templateTest name='bean'/></templateTests>"
                        + "</expanderFeatureTest>").getBytes(StandardCharsets.UTF_8)));
        assertEquals("crudTest", featureTest.getName());
        MappingTestTree mappingTest = featureTest.getMappingTests().get(0);
        assertEquals(featureTest.getDataRef(), mappingTest.getExpanderFeatureTest());
        assertEquals("bean", featureTest.getTemplateTests().get(0).getName());
        assertEquals(featureTest.getDataRef(), featureTest.getTemplateTests().get(0).getExpanderFeatureTest());

        // Each mapping test becomes its own file named after it: byName.xml, and byId.xml from an
        // element with no content.
        new MappingTestXmlWriter(dir.toFile()).exportAsFiles(featureTest.getMappingTests(), false);
        assertTrue(Files.exists(dir.resolve("byId.xml")));
        assertEquals("byName", new MappingTestXmlReader().importFromFile(dir.resolve("byName.xml").toFile()).getName());
        // The parent is written as crudTest.xml and read back from that file.
        new ExpanderFeatureTestXmlWriter(dir.toFile()).exportAsFile(featureTest);
        assertEquals("crudTest", new ExpanderFeatureTestXmlReader().importFromFile(dir.resolve("crudTest.xml").toFile()).getName());
    }

    @Test
    void optionsSurviveCompositeToTreeAndBackAndCanBeSetOnAnEnrichedStack() {
        // One context is shared by every mapper in this test, in both directions.
        TreeToCompositeMappingContext mappingContext = new TreeToCompositeMappingContext();
        OptionTypeComposite optionType = new OptionTypeComposite();
        optionType.setName("generateDocs");
        OptionComposite option = new OptionComposite();
        // The option carries its type as a composite, and the mappers below look the option up by
        // this type name.
        option.setType(optionType);
        option.setValue("yes");

        ExpansionConfigurationComposite configuration = new ExpansionConfigurationComposite();
        configuration.setOptions(List.of(option));
        // convertComposite maps a composite to a tree and transformTree maps it back. getOption
        // then finds the option by its type name, generateDocs, which must still hold yes.
        ExpansionConfigurationTree configurationTree = new ExpansionConfigurationCompositeToTree(mappingContext).convertComposite(configuration);
        assertEquals("yes", new ExpansionConfigurationTreeToComposite(mappingContext).transformTree(configurationTree)
                .getOption("generateDocs").getValue());

        ProgramExpansionComposite programExpansion = new ProgramExpansionComposite();
        programExpansion.setOptions(List.of(option));
        // The same round trip runs for a program expansion, reusing the same option object.
        ProgramExpansionTree programExpansionTree = new ProgramExpansionCompositeToTree(mappingContext).convertComposite(programExpansion);
        assertEquals("yes", new ProgramExpansionTreeToComposite(mappingContext).transformTree(programExpansionTree)
                .getOption("generateDocs").getValue());

        TechnologyComposite technology = new TechnologyComposite();
        technology.setOptions(List.of(option));
        // The technology round trip is chained in one expression.
        assertEquals("yes", new TechnologyTreeToComposite(mappingContext)
                .transformTree(new TechnologyCompositeToTree(mappingContext).convertComposite(technology))
                .getOption("generateDocs").getValue());

        TechnologyStackTree stackTree = new TechnologyStackTree();
        stackTree.setName("jee");
        // The tree sets only a name and no options; setOption followed by getOption must give back
        // the new value.
        TechnologyStackComposite stack = new TechnologyStackTreeToComposite(mappingContext).transformTree(stackTree);
        stack.setOption("generateDocs", "no");
        assertEquals("no", stack.getOption("generateDocs").getValue());
    }
}
