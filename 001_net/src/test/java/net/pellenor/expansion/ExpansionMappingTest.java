package net.pellenor.expansion;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Expansion and settings elements through their XML readers, writers and tree/composite mappers.
 */
class ExpansionMappingTest {

    @TempDir
    Path dir;

    @Test
    void expanderFeatureTestsAndTheirMappingAndTemplateTestsKeepNameAndParentFromXml() {
        ExpanderFeatureTestTree featureTest = new ExpanderFeatureTestXmlReader().importFromFile(new ByteArrayInputStream(
                ("<expanderFeatureTest name='crudTest'><mappingTests><mappingTest name='byName'><model>m</model></mappingTest>"
                        + "<mappingTest name='byId'/></mappingTests><templateTests><templateTest name='bean'/></templateTests>"
                        + "</expanderFeatureTest>").getBytes(StandardCharsets.UTF_8)));
        assertEquals("crudTest", featureTest.getName());
        MappingTestTree mappingTest = featureTest.getMappingTests().get(0);
        assertEquals(featureTest.getDataRef(), mappingTest.getExpanderFeatureTest());
        assertEquals("bean", featureTest.getTemplateTests().get(0).getName());
        assertEquals(featureTest.getDataRef(), featureTest.getTemplateTests().get(0).getExpanderFeatureTest());

        new MappingTestXmlWriter(dir.toFile()).exportAsFiles(featureTest.getMappingTests(), false);
        assertTrue(Files.exists(dir.resolve("byName.xml")));
        assertTrue(Files.exists(dir.resolve("byId.xml")));
    }
}
