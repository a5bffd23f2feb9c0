/*
 * Turns an ApplicationOptionTypeTree into a DOM element built by the given ElementBuilder. The
 * tree's name goes into createDataElement, and the description becomes a text child. exportFull
 * and exportKernel give the same element, because both forward to exportDetails.
 */
package net.pellenor.elements;

import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class ApplicationOptionTypeTreeToXml {
    private final ElementBuilder elementBuilder;
    /**
     * This is the default root tag; setTagName changes it for every export this instance makes
     * afterwards.
     */
    private String tagName = "applicationOptionType";

    public ApplicationOptionTypeTreeToXml(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
    }

    public Element exportFull(ApplicationOptionTypeTree applicationOptionTypeTree) {
        return exportDetails(applicationOptionTypeTree);
    }

    public Element exportKernel(ApplicationOptionTypeTree applicationOptionTypeTree) {
        return exportDetails(applicationOptionTypeTree);
    }

    public Element exportDetails(ApplicationOptionTypeTree applicationOptionTypeTree) {
        // The tree's id is not part of the output, only its name and description.
        Element applicationOptionTypeXml = elementBuilder.createDataElement(tagName, applicationOptionTypeTree.getName());
        applicationOptionTypeXml.appendChild(elementBuilder.createTextField("description", applicationOptionTypeTree.getDescription()));
        return applicationOptionTypeXml;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
