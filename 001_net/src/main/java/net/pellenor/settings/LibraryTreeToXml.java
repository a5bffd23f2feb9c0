/*
 * Builds a DOM element for a LibraryTree. The element uses the configurable tag name, which is
 * "library" unless setTagName changes it, and the library name is passed to createDataElement.
 * Child fields are then appended in a fixed order: groupId, artifactId, version, technology
 * reference, type and directory.
 */
package net.pellenor.settings;

import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class LibraryTreeToXml {

    private final ElementBuilder elementBuilder;
    private String tagName;



    public LibraryTreeToXml(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
        tagName = "library";
    }

    /**
     * exportFull and exportKernel both delegate to exportDetails, so they produce the same
     * element.
     */
    public Element exportFull(LibraryTree libraryTree) {
        return exportDetails(libraryTree);
    }

    public Element exportKernel(LibraryTree libraryTree) {
        return exportDetails(libraryTree);
    }

    public Element exportDetails(LibraryTree libraryTree) {
        Element libraryXml = elementBuilder.createDataElement(this.tagName, libraryTree.getName());
        TechnologyDataRefXmlWriter technologyDataRefXmlWriter = new TechnologyDataRefXmlWriter(elementBuilder);
        libraryXml.appendChild(elementBuilder.createTextField("groupId", libraryTree.getGroupId()));
        libraryXml.appendChild(elementBuilder.createTextField("artifactId", libraryTree.getArtifactId()));
        libraryXml.appendChild(elementBuilder.createTextField("version", libraryTree.getVersion()));
        // The technology is written as a DataRef field by its own writer, not as plain text.
        libraryXml.appendChild(technologyDataRefXmlWriter.createDataRefField("technology", libraryTree.getTechnology()));
        libraryXml.appendChild(elementBuilder.createTextField("type", libraryTree.getType()));
        libraryXml.appendChild(elementBuilder.createTextField("directory", libraryTree.getDirectory()));
        return libraryXml;
    }

    /**
     * Affects only exports made after this call; it changes the name of every later root element.
     */
    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
