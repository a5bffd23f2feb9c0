/*
 * Builds the DOM element for one ExternalResourceTree through a given ElementBuilder. The element
 * carries five text children, groupId, artifactId, version, classifier and subdirectory, in that
 * order; the id and name are not written. Its tag defaults to "externalResource" and can be
 * replaced with setTagName before export.
 */
package net.pellenor.resources;

import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class ExternalResourceTreeToXml {

    private final ElementBuilder elementBuilder;
    private String tagName;

    public ExternalResourceTreeToXml(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
        tagName = "externalResource";
    }

    /**
     * exportFull and exportKernel both delegate to exportDetails, so they produce the same
     * element.
     */
    public Element exportFull(ExternalResourceTree externalResourceTree) {
        return exportDetails(externalResourceTree);
    }

    public Element exportKernel(ExternalResourceTree externalResourceTree) {
        return exportDetails(externalResourceTree);
    }

    public Element exportDetails(ExternalResourceTree externalResourceTree) {
        // Uses the tag current at call time, so setTagName affects only later exports.
        Element externalResourceXml = elementBuilder.createElement(tagName);
        
        externalResourceXml.appendChild(elementBuilder.createTextField("groupId", externalResourceTree.getGroupId()));

        externalResourceXml.appendChild(elementBuilder.createTextField("artifactId", externalResourceTree.getArtifactId()));

        externalResourceXml.appendChild(elementBuilder.createTextField("version", externalResourceTree.getVersion()));

        externalResourceXml.appendChild(elementBuilder.createTextField("classifier", externalResourceTree.getClassifier()));

        externalResourceXml.appendChild(elementBuilder.createTextField("subdirectory", externalResourceTree.getSubdirectory()));

        return externalResourceXml;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
