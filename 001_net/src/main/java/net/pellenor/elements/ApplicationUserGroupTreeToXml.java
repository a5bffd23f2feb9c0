/*
 * Writes an ApplicationUserGroup tree as a single XML data element that holds only its name; the
 * id and the application reference are not written.
 */
package net.pellenor.elements;

import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class ApplicationUserGroupTreeToXml {
    private String tagName;
    private final ElementBuilder elementBuilder;

    public ApplicationUserGroupTreeToXml(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
        // This default tag can be replaced through setTagName before exporting.
        this.tagName = "userGroup";
    }

    /**
     * The full, kernel and details exports all produce the same element.
     */
    public Element exportFull(ApplicationUserGroupTree applicationUserGroupTree) {
        return exportDetails(applicationUserGroupTree);
    }

    public Element exportKernel(ApplicationUserGroupTree applicationUserGroupTree) {
        return exportDetails(applicationUserGroupTree);
    }

    public Element exportDetails(ApplicationUserGroupTree applicationUserGroupTree) {
        Element applicationUserGroupXml = elementBuilder.createDataElement(tagName, applicationUserGroupTree.getName());

        return applicationUserGroupXml;
    }

    public void setTagName(String tagName){
        this.tagName = tagName;
    }
}
