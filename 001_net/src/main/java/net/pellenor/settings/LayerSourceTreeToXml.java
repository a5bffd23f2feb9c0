/*
 * Builds the XML element for one layer source tree. It creates a data element from the tag name
 * and the tree's name, then adds a sourceType child written by SourceTypeDataRefXmlWriter.
 * exportFull and exportKernel both return this same element form.
 */
package net.pellenor.settings;

import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class LayerSourceTreeToXml {

    private final ElementBuilder elementBuilder;
    private String tagName;

    public LayerSourceTreeToXml(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
        this.tagName = "layerSource";
    }

    public Element exportFull(LayerSourceTree layerSourceTree) { 
        return exportDetails(layerSourceTree);
    }

    public Element exportKernel(LayerSourceTree layerSourceTree) { 
        return exportDetails(layerSourceTree);
    }

    public Element exportDetails(LayerSourceTree layerSourceTree) { 
        Element layerSourceXml = this.elementBuilder.createDataElement(this.tagName, layerSourceTree.getName());
        
        SourceTypeDataRefXmlWriter sourceTypeDataRefXmlWriter = new SourceTypeDataRefXmlWriter(this.elementBuilder);
        layerSourceXml.appendChild(sourceTypeDataRefXmlWriter.createDataRefField("sourceType", layerSourceTree.getSourceType()));
        return layerSourceXml;
    }

    /**
     * Lets a caller write the same content under a tag other than the default layerSource; set it
     * before exporting.
     */
    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
