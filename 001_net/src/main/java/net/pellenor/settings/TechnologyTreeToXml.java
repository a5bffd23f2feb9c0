/*
 * Turns a TechnologyTree into a DOM element built around the technology's name, with version,
 * subdir, concernType and description children under the same tag names that TechnologyXmlToTree
 * reads back.
 */
package net.pellenor.settings;

import net.pellenor.elements.ConcernTypeDataRefXmlWriter;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class TechnologyTreeToXml {
    private final ElementBuilder elementBuilder;
    /**
     * Defaults to "technology"; setTagName changes it for every later export from this instance.
     */
    private String tagName;

    public TechnologyTreeToXml(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
        this.tagName = "technology";
    }

    public Element exportFull(TechnologyTree technologyTree) {
        Element technologyXml = exportDetails(technologyTree);
        // Only the full export runs these two cleanup passes, while exportKernel returns the
        // element with all four children.
        elementBuilder.removeEmptyFields(technologyXml);
        elementBuilder.removeUndefinedFields(technologyXml);
        return technologyXml;
    }

    public Element exportKernel(TechnologyTree technologyTree) {
        return exportDetails(technologyTree);
    }

    public Element exportDetails(TechnologyTree technologyTree) {
        Element technologyXml = elementBuilder.createDataElement(tagName, technologyTree.getName());
        final ConcernTypeDataRefXmlWriter concernTypeDataRefXmlWriter = new ConcernTypeDataRefXmlWriter(elementBuilder);
        // Children are appended in a fixed order, but the reader matches them by tag, so the order
        // does not affect reading.
        technologyXml.appendChild(
                elementBuilder.createTextField("version", technologyTree.getVersion())
        );
        technologyXml.appendChild(
                elementBuilder.createTextField("subdir", technologyTree.getSubdir())
        );
        technologyXml.appendChild(
                concernTypeDataRefXmlWriter.createDataRefField(
                        "concernType",
                        technologyTree.getConcernType()
                )
        );
        technologyXml.appendChild(
                elementBuilder.createTextField("description",
                        technologyTree.getDescription()
                )
        );
        return technologyXml;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
