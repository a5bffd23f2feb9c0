/*
 * Turns a data projection tree into DOM elements through one shared ElementBuilder. exportDetails
 * makes the root element from the name plus a disabled text child. exportFull adds one container
 * each for reference and calculated fields, filled by the per-field converters. exportKernel stops
 * at the details. Every element comes from the same builder, so all of them belong to that
 * builder's document and can be appended to one another.
 */
package net.pellenor.elements;

import java.util.List;

import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class DataProjectionTreeToXml {

    private final ElementBuilder elementBuilder;
    /**
     * Root tag for each export from this instance; it starts as dataProjection, and setTagName
     * changes it for every later call.
     */
    private String tagName;

    public DataProjectionTreeToXml(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
        tagName = "dataProjection";
    }

    /**
     * Child order is fixed: disabled, then referenceFields, then calculatedFields. An empty field
     * list still yields an empty container element.
     */
    public Element exportFull(DataProjectionTree dataProjectionTree) {

        Element dataProjectionXml = exportDetails(dataProjectionTree);

        dataProjectionXml.appendChild(
            exportReferenceFields(dataProjectionTree.getReferenceFields()));
        dataProjectionXml.appendChild(
            exportCalculatedFields(dataProjectionTree.getCalculatedFields()));

        return dataProjectionXml;
    }

    /**
     * The kernel form leaves out both field lists, which the directory writer stores in files of
     * their own.
     */
    public Element exportKernel(DataProjectionTree dataProjectionTree) {

        return exportDetails(dataProjectionTree);
    }

    public Element exportDetails(DataProjectionTree dataProjectionTree) {

        Element dataProjectionXml =
            elementBuilder.createDataElement(tagName, dataProjectionTree.getName());
        dataProjectionXml.appendChild(
            elementBuilder.createTextField("disabled", dataProjectionTree.getDisabled()));

        return dataProjectionXml;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

//----- Private methods

    private Element exportReferenceFields(List<ReferenceFieldTree> referenceFieldTreeList) {

        Element containerElement =
            elementBuilder.createElement("referenceFields");

        // One converter serves the whole list and shares this builder, so each field element can
        // be appended to the container.
        ReferenceFieldTreeToXml referenceFieldTreeToXml =
            new ReferenceFieldTreeToXml(elementBuilder);
        for (ReferenceFieldTree referenceFieldTree : referenceFieldTreeList) {
            Element referenceFieldXml =
                referenceFieldTreeToXml.exportFull(referenceFieldTree);
            containerElement.appendChild(referenceFieldXml);
        }
        return containerElement;
    }

    private Element exportCalculatedFields(List<CalculatedFieldTree> calculatedFieldTreeList) {

        Element containerElement =
            elementBuilder.createElement("calculatedFields");

        CalculatedFieldTreeToXml calculatedFieldTreeToXml =
            new CalculatedFieldTreeToXml(elementBuilder);
        for (CalculatedFieldTree calculatedFieldTree : calculatedFieldTreeList) {
            Element calculatedFieldXml =
                calculatedFieldTreeToXml.exportFull(calculatedFieldTree);
            containerElement.appendChild(calculatedFieldXml);
        }
        return containerElement;
    }
}
