/*
 * Builds a DOM element for one option type through the supplied ElementBuilder. The result is a
 * data element named by tagName that carries the tree's name, with a single description text field
 * as its child. exportFull and exportKernel both delegate to exportDetails, so they produce
 * identical output.
 */
package net.pellenor.elements;

import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class ApplicationInstanceOptionTypeTreeToXml {
    private final ElementBuilder elementBuilder;
    /**
     * Not final so that setTagName can replace the default element name before the next export; it
     * affects every later export from this instance.
     */
    private String tagName;

    public ApplicationInstanceOptionTypeTreeToXml(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
        this.tagName = "applicationInstanceOptionType";
    }

    public Element exportFull(ApplicationInstanceOptionTypeTree applicationInstanceOptionTypeTree)  {
        return exportDetails(applicationInstanceOptionTypeTree);
    }

    public Element exportKernel(ApplicationInstanceOptionTypeTree applicationInstanceOptionTypeTree)  {
        return exportDetails(applicationInstanceOptionTypeTree);
    }

    public Element exportDetails(ApplicationInstanceOptionTypeTree applicationInstanceOptionTypeTree)  {
        Element applicationInstanceOptionTypeXml = elementBuilder.createDataElement(this.tagName, applicationInstanceOptionTypeTree.getName());

        applicationInstanceOptionTypeXml.appendChild(elementBuilder.createTextField("description", applicationInstanceOptionTypeTree.getDescription()));

        return applicationInstanceOptionTypeXml;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

}
