/*
 * Builds a DOM element for one ValueFieldTypeTree: a root data element under the configured tag
 * name, given the tree's name, followed by one child per field in a fixed order. Every export
 * method ends in exportDetails, so the full and kernel forms produce identical elements. The
 * ElementBuilder passed in supplies the document the elements belong to, so results can only be
 * attached within that builder's document.
 */
package net.pellenor.elements;

import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

/**
 * Turn a ValueFieldTypeTree into xml.
 *
 */
public class ValueFieldTypeTreeToXml {

    private final ElementBuilder elementBuilder;
    /**
     * Root tag for exported elements; starts as "valueFieldType" and can be replaced with
     * setTagName before exporting.
     */
    private String tagName;

    public ValueFieldTypeTreeToXml(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
        this.tagName = "valueFieldType";
    }

    /**
     * Full and kernel exports both delegate to exportDetails, so ValueFieldTypeXmlWriter's
     * directory and single-file outputs carry the same content.
     */
    public Element exportFull(ValueFieldTypeTree valueFieldTypeTree) {
        return exportDetails(valueFieldTypeTree);
    }

    public Element exportKernel(ValueFieldTypeTree valueFieldTypeTree) {
        return exportDetails(valueFieldTypeTree);
    }

    public Element exportDetails(ValueFieldTypeTree valueFieldTypeTree) {
        // The tree's name is handed to the data element itself rather than written as a child
        // field.
        Element valueFieldTypeXml = elementBuilder.createDataElement(tagName, valueFieldTypeTree.getName());

        // map the fields of the value field type
        // note: there is nothing to map for the fields that depend on the key or parent.
        valueFieldTypeXml.appendChild(elementBuilder.createTextField("fullType", valueFieldTypeTree.getFullType()));
        valueFieldTypeXml.appendChild(elementBuilder.createTextField("valueClass", valueFieldTypeTree.getValueClass()));
        valueFieldTypeXml.appendChild(elementBuilder.createTextField("displayType", valueFieldTypeTree.getDisplayType()));
        valueFieldTypeXml.appendChild(elementBuilder.createTextField("storageType", valueFieldTypeTree.getStorageType()));
        valueFieldTypeXml.appendChild(elementBuilder.createTextField("description", valueFieldTypeTree.getDescription()));
        valueFieldTypeXml.appendChild(elementBuilder.createTextField("validator", valueFieldTypeTree.getValidator()));
        valueFieldTypeXml.appendChild(elementBuilder.createTextField("converter", valueFieldTypeTree.getConverter()));
        valueFieldTypeXml.appendChild(elementBuilder.createTextField("presenter", valueFieldTypeTree.getPresenter()));
        // customTransportClass is the only boolean field; ValueFieldTypeXmlToTree reads it back
        // with getElementBoolean while the others are read as text.
        valueFieldTypeXml.appendChild(elementBuilder.createBooleanField("customTransportClass", valueFieldTypeTree.getCustomTransportClass()));
        return valueFieldTypeXml;
    }

    /**
     * Affects only elements exported after the call; ValueFieldTypeXmlToTree does not check the
     * root tag, so renamed elements still read back.
     */
    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
