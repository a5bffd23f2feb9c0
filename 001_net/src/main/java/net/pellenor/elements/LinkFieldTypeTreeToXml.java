/*
 * Renders one LinkFieldTypeTree as an XML element built by the ElementBuilder passed in. The name
 * goes to createDataElement, and dataType and description become text child fields. exportFull and
 * exportKernel give the same output.
 */
package net.pellenor.elements;

import net.pellenor.xml.DataRefXmlWriter;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

/**
 * Output XML for a specific Object.
 *
 */
public class LinkFieldTypeTreeToXml {

    private final ElementBuilder elementBuilder;

    /**
     * Defaults to linkFieldType; setTagName changes the tag for every later export by this
     * instance.
     */
    private String tagName;

    public LinkFieldTypeTreeToXml(ElementBuilder elementBuilder) {

        this.elementBuilder = elementBuilder;

        this.tagName = "linkFieldType";
    }

    public Element exportFull(LinkFieldTypeTree compositeLinkFieldType) {
        return exportDetails(compositeLinkFieldType);
    }

    public Element exportKernel(LinkFieldTypeTree compositeLinkFieldType) {
        return exportDetails(compositeLinkFieldType);
    }

    public Element exportDetails(LinkFieldTypeTree compositeLinkFieldType) {
        // the name is written as attribute of the data element
        Element linkFieldTypeXml = elementBuilder.createDataElement(tagName, compositeLinkFieldType.getName());

        new DataRefXmlWriter(elementBuilder);
        new LinkFieldDataRefXmlWriter(elementBuilder);
        // Children are appended in this order: dataType, then description.
        linkFieldTypeXml.appendChild(elementBuilder.createTextField("dataType", compositeLinkFieldType.getDataType()));
        linkFieldTypeXml.appendChild(elementBuilder.createTextField("description", compositeLinkFieldType.getDescription()));
        return linkFieldTypeXml;
    }


    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
