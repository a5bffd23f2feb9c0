/*
 * Turns a model extension tree into a DOM element made by the element builder passed in. The
 * element is a data element named by the current tag name, modelExtension by default, that carries
 * the tree name. It has a parent data-ref child and an elementTypeCanonicalName text child.
 * exportFull and exportKernel both delegate to exportDetails, so they yield the same element.
 */
package net.pellenor.elements;

import net.pellenor.xml.DataRefXmlWriter;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class ModelExtensionTreeToXml {

    private final ElementBuilder elementBuilder;
    /**
     * Read only when an element is created, so setTagName changes later exports but not elements
     * already built.
     */
    private String tagName;

    public ModelExtensionTreeToXml(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
        tagName = "modelExtension";
    }

    // public interface
    public Element exportFull(ModelExtensionTree modelExtensionTree) {
        return exportDetails(modelExtensionTree);
    }

    public Element exportKernel(ModelExtensionTree modelExtensionTree) {
        return exportDetails(modelExtensionTree);
    }

    public Element exportDetails(ModelExtensionTree modelExtensionTree) {
        Element modelExtensionXml = elementBuilder.createDataElement(tagName, modelExtensionTree.getName());

        new DataRefXmlWriter(elementBuilder);
        ExpandableElementDataRefXmlWriter expandableElementDataRefXmlWriter = new ExpandableElementDataRefXmlWriter(elementBuilder);
        modelExtensionXml.appendChild(expandableElementDataRefXmlWriter.createDataRefField("parent", modelExtensionTree.getParent()));
        modelExtensionXml.appendChild(elementBuilder.createTextField("elementTypeCanonicalName", modelExtensionTree.getElementTypeCanonicalName()));

        return modelExtensionXml;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }


}
