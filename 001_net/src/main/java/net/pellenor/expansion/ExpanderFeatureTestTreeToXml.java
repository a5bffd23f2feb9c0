/*
 * Builds DOM elements for an ExpanderFeatureTest tree with a shared ElementBuilder. The details
 * element holds the name, the expanderFeature reference and baseModel. The full export also adds a
 * mappingTests container and a templateTests container, each holding every child's full export,
 * while the kernel export is the details alone.
 */
package net.pellenor.expansion;

import java.util.List;

import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class ExpanderFeatureTestTreeToXml {

    private final ElementBuilder elementBuilder;
    /**
     * Root tag for the details element. It defaults to "expanderFeatureTest", and setTagName
     * changes it for all later exports from this instance.
     */
    private String tagName;

    public ExpanderFeatureTestTreeToXml(final ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
        this.tagName = "expanderFeatureTest"; // todo: use convention
    }

    /**
     * Both containers are always appended, even when a list is empty. A null child list makes the
     * export throw.
     */
    public Element exportFull(final ExpanderFeatureTestTree expanderFeatureTestTree) {
        final Element expanderFeatureTestXml = exportDetails(expanderFeatureTestTree);

        expanderFeatureTestXml.appendChild(exportMappingTests(expanderFeatureTestTree.getMappingTests()));
        expanderFeatureTestXml.appendChild(exportTemplateTests(expanderFeatureTestTree.getTemplateTests()));

        return expanderFeatureTestXml;
    }

    /**
     * Leaves out the child tests. The writer's directory export stores those in their own files.
     */
    public Element exportKernel(final ExpanderFeatureTestTree expanderFeatureTestTree) {
        return exportDetails(expanderFeatureTestTree);
    }

    /**
     * Writes only the name, expanderFeature and baseModel; id and the child tests are not part of
     * this element.
     */
    public Element exportDetails(final ExpanderFeatureTestTree expanderFeatureTestTree) {
        final Element expanderFeatureTestXml;
        expanderFeatureTestXml = elementBuilder.createDataElement(this.tagName, expanderFeatureTestTree.getName());

        // A new DataRef writer is created on each call, sharing this builder so its element
        // belongs to the same document.
        final ExpanderFeatureDataRefXmlWriter expanderFeatureDataRefXmlWriter = new ExpanderFeatureDataRefXmlWriter(elementBuilder);

        expanderFeatureTestXml.appendChild(expanderFeatureDataRefXmlWriter.createDataRefField("expanderFeature", expanderFeatureTestTree.getExpanderFeature()));
        expanderFeatureTestXml.appendChild(elementBuilder.createTextField("baseModel", expanderFeatureTestTree.getBaseModel()));

        return expanderFeatureTestXml;
    }

    public void setTagName(final String tagName) {
        this.tagName = tagName;
    }

    private Element exportMappingTests(final List<MappingTestTree> mappingTestTreeList) {
        // The container names are fixed and do not follow setTagName. ExpanderFeatureTestXmlToTree
        // matches these same names when reading.
        Element containerElement = elementBuilder.createElement("mappingTests");

        MappingTestTreeToXml mappingTestTreeToXml = new MappingTestTreeToXml(elementBuilder);

        for(MappingTestTree mappingTestTree : mappingTestTreeList) {
            containerElement.appendChild(mappingTestTreeToXml.exportFull(mappingTestTree));
        }
        return containerElement;
    }

    private Element exportTemplateTests(final List<TemplateTestTree> templateTestTreeList) {
        Element containerElement = elementBuilder.createElement("templateTests");

        TemplateTestTreeToXml templateTestTreeToXml = new TemplateTestTreeToXml(elementBuilder);

        for(TemplateTestTree templateTestTree : templateTestTreeList) {
            containerElement.appendChild(templateTestTreeToXml.exportFull(templateTestTree));
        }
        return containerElement;
    }
}
