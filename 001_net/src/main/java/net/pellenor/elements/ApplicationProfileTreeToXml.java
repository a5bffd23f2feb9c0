/*
 * Builds the XML element for one application profile. The element is a data element under the tag,
 * "profile" unless changed, carrying the profile's name and one mainScreen text child. exportFull
 * and exportKernel return the same element, and the application reference is not written.
 */
package net.pellenor.elements;

import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class ApplicationProfileTreeToXml {
    private final ElementBuilder elementBuilder;
    /**
     * Read on each export, so setTagName affects only exports made after it.
     */
    private String tagName;

    public ApplicationProfileTreeToXml(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
        this.tagName = "profile";
    }
    public Element exportFull( ApplicationProfileTree applicationProfileTree ) {
        return exportDetails(applicationProfileTree);
    }

    public Element exportKernel( ApplicationProfileTree applicationProfileTree ) {
        return exportDetails(applicationProfileTree);
    }

    public Element exportDetails( ApplicationProfileTree applicationProfileTree ) {
        // For example, name "admin" and main screen "home" give a profile data element for "admin"
        // whose child is a mainScreen text field holding "home".
        Element applicationProfileXml = elementBuilder.createDataElement( tagName, applicationProfileTree.getName() );
        applicationProfileXml.appendChild(
            elementBuilder.createTextField(
                "mainScreen",
                 applicationProfileTree.getMainScreen()
            )
        );


        return applicationProfileXml;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
