/*
 * Builds the XML element for one ApplicationTrackTree through a shared ElementBuilder. exportFull
 * and exportKernel both end in exportDetails, so they produce the same element: a data element
 * carrying the track name, with description and disabled text children. The tag defaults to
 * "applicationTrack" and takes whatever setTagName last set.
 */
package net.pellenor.elements;

import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class ApplicationTrackTreeToXml {

    private final ElementBuilder elementBuilder;
    private String tagName;

    public ApplicationTrackTreeToXml(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
        this.tagName = "applicationTrack";
    }

    public Element exportFull(ApplicationTrackTree applicationTrackTree) {
        // -write KERNEL
        return exportKernel(applicationTrackTree);
    }

    public Element exportKernel(ApplicationTrackTree applicationTrackTree) {
        Element applicationTrackXml;
        // -export details
        applicationTrackXml = exportDetails(applicationTrackTree);

        return applicationTrackXml;
    }

    /**
     * Children are written as description then disabled. ApplicationTrackXmlToTree matches
     * children by tag name, so this order is not needed to read them back.
     */
    public Element exportDetails(ApplicationTrackTree applicationTrackTree) {
        // -write the applicationTrack to XML
        Element applicationTrackXml = elementBuilder.createDataElement(tagName,
                                                                applicationTrackTree.getName()
        );

// ---description: String---  
applicationTrackXml.appendChild(elementBuilder.createTextField("description",
                                                               applicationTrackTree.getDescription()
));     
// ---disabled: String---
applicationTrackXml.appendChild(elementBuilder.createTextField("disabled",
                                                               applicationTrackTree.getDisabled()
));

        return applicationTrackXml;
    }

    @SuppressWarnings("unused")
    public void setTagName(String value) {
        tagName = value;
    }

}
