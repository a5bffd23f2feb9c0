/*
 * Renders a finder option tree as an XML element through the ElementBuilder: a data element named
 * after the option, holding a value text field and a finderOptionType reference field. The full,
 * kernel and detail exports all produce this same element.
 */
package net.pellenor.elements;

import net.pellenor.xml.DataRefXmlWriter;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class FinderOptionTreeToXml {

    private final ElementBuilder elementBuilder;

    // Field
    private String tagName;

    // Constructor
    public FinderOptionTreeToXml(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
        // This is the default tag; setTagName replaces it for exports made afterwards.
        this.tagName = "finderOption";
    }


    public Element exportFull(FinderOptionTree finderOptionTree) {
        return exportDetails(finderOptionTree);
    }

    public Element exportKernel(FinderOptionTree finderOptionTree) {
        return exportDetails(finderOptionTree);
    }

    public Element exportDetails(FinderOptionTree finderOptionTree) {
        Element finderOptionXml = this.elementBuilder.createDataElement(this.tagName, finderOptionTree.getName());

        new DataRefXmlWriter(this.elementBuilder);
        FinderOptionTypeDataRefXmlWriter finderOptionTypeDataRefXmlWriter =
            new FinderOptionTypeDataRefXmlWriter(elementBuilder);

        finderOptionXml.appendChild(this.elementBuilder.createTextField("value", finderOptionTree.getValue()));
        // The option type is written by FinderOptionTypeDataRefXmlWriter under the
        // finderOptionType tag and placed after the value field, so the children appear in that
        // order.
        finderOptionXml.appendChild(
            finderOptionTypeDataRefXmlWriter.createDataRefField("finderOptionType", finderOptionTree.getFinderOptionType()));

        return finderOptionXml;
    }

    // Properties

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }


}
