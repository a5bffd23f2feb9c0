/*
 * Turns an operation tree into a single XML element through the caller's ElementBuilder. The tag
 * name defaults to operation.
 */
package net.pellenor.elements;

import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class OperationTreeToXml {

    private final ElementBuilder elementBuilder;
    private String tagName;

    public OperationTreeToXml(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
        this.tagName = "operation";
    }

    public Element exportFull(OperationTree operationTree) {
        // Full and kernel exports give the same element here, since both go through exportDetails.
        return exportDetails(operationTree);
    }

    public Element exportKernel(OperationTree operationTree) {
        return exportDetails(operationTree);
    }

    public Element exportDetails(OperationTree operationTree) {
        // Only the tag and the tree's name are passed to the builder.
        Element operationXml = elementBuilder.createDataElement(tagName, operationTree.getName());

        return operationXml;
    }

    /**
     * Changes the tag for every later export from this instance.
     */
    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
