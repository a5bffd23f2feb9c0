/*
 * Writes a field option tree as a DOM element through the shared ElementBuilder, with a
 * configurable tag name.
 */
package net.pellenor.elements;

import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class FieldOptionTreeToXml {
    private final ElementBuilder elementBuilder;
    private String tagName;

    public FieldOptionTreeToXml(ElementBuilder elementBuilder) {
      this.elementBuilder = elementBuilder;
      this.tagName = "fieldOption";
    }

    /**
     * Full and kernel export both delegate to exportDetails, so they produce the same element.
     */
    public Element exportFull(final FieldOptionTree fieldOptionTree) {
      return exportDetails(fieldOptionTree);
    }

    public Element exportKernel(final FieldOptionTree fieldOptionTree) {
      return exportDetails(fieldOptionTree);
    }

    public Element exportDetails(final FieldOptionTree fieldOptionTree) {
        // The data element holds the tree's name, and value and the option type reference follow
        // as children in that order.
        Element fieldOptionXml = elementBuilder.createDataElement(this.tagName,fieldOptionTree.getName());
        FieldOptionTypeDataRefXmlWriter fieldOptionTypeDataRefXmlWriter= new FieldOptionTypeDataRefXmlWriter(this.elementBuilder);
        fieldOptionXml.appendChild(elementBuilder.createTextField("value",fieldOptionTree.getValue()));
        fieldOptionXml.appendChild(fieldOptionTypeDataRefXmlWriter.createDataRefField("fieldOptionType",fieldOptionTree.getFieldOptionType()));
        return fieldOptionXml;
    }

    /**
     * This affects only exports made after the call; the default tag is fieldOption.
     */
    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
