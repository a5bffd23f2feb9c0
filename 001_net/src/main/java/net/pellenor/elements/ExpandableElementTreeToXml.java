/*
 * Writes an ExpandableElementTree as an XML element. exportFull, exportKernel and exportDetails
 * produce the same output. That output is a data element built from the tree's name, with one
 * child per field in a fixed order and the parent written through
 * ExpandableElementDataRefXmlWriter. The tag name defaults to "expandableElement" and can be
 * changed with setTagName before exporting.
 */
package net.pellenor.elements;

import net.pellenor.xml.DataRefXmlWriter;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class ExpandableElementTreeToXml {
    private final ElementBuilder elementBuilder;
    /**
     * Not final, so setTagName can replace it; the change applies only to exports made afterwards.
     */
    private String tagName;

    public ExpandableElementTreeToXml(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;

        tagName = "expandableElement";
    }

    public Element exportFull(ExpandableElementTree expandableElementTree) {
        return exportDetails(expandableElementTree);
    }

    public Element exportKernel(ExpandableElementTree expandableElementTree) {
        return exportDetails(expandableElementTree);
    }

    public Element exportDetails(ExpandableElementTree expandableElementTree) {
        Element expandableElementXml = elementBuilder.createDataElement(tagName, expandableElementTree.getName());

        new DataRefXmlWriter(elementBuilder);
        ExpandableElementDataRefXmlWriter expandableElementDataRefXmlWriter = new ExpandableElementDataRefXmlWriter(elementBuilder);

        // The child tags match those ExpandableElementXmlToTree looks for, so every field written
        // here is read back. The id is not written, so a tree read back from this output has id 0.
        expandableElementXml.appendChild(elementBuilder.createTextField("component", expandableElementTree.getComponent()));
        expandableElementXml.appendChild(elementBuilder.createTextField("elementTypeCanonicalName", expandableElementTree.getElementTypeCanonicalName()));
        // An undefined parent becomes an undefined field rather than an element with empty
        // attributes.
        expandableElementXml.appendChild(expandableElementDataRefXmlWriter.createDataRefField("parentElement", expandableElementTree.getParentElement()));
        expandableElementXml.appendChild(elementBuilder.createTextField("containerField", expandableElementTree.getContainerField()));
        expandableElementXml.appendChild(elementBuilder.createTextField("expansionContextClass", expandableElementTree.getExpansionContextClass()));
        expandableElementXml.appendChild(elementBuilder.createBooleanField("isDelegate", expandableElementTree.getIsDelegate()));
        expandableElementXml.appendChild(elementBuilder.createBooleanField("isExtendable", expandableElementTree.getIsExtendable()));

        return expandableElementXml;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
