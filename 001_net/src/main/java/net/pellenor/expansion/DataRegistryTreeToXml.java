/*
 * Builds the XML element for a data registry tree; full, kernel and detail exports all create an
 * element with the current tag name and add nothing further to it.
 */
package net.pellenor.expansion;

import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class DataRegistryTreeToXml {

    private final ElementBuilder elementBuilder;
    private String tagName;

    public DataRegistryTreeToXml(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
        tagName = "dataRegistry";
    }

    public Element exportFull(DataRegistryTree dataRegistryTree) {
        return exportDetails(dataRegistryTree);
    }

    public Element exportKernel(DataRegistryTree dataRegistryTree) {
        return exportDetails(dataRegistryTree);
    }

    public Element exportDetails(DataRegistryTree dataRegistryTree) {
        Element dataRegistryXml = elementBuilder.createElement(tagName);

        return dataRegistryXml;
    }

    public void setTagName(String tagName) {
        // Affects only exports made after the call; the default tag is dataRegistry.
        this.tagName = tagName;
    }
}
