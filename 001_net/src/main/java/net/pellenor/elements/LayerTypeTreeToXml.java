package net.pellenor.elements;

import java.util.List;

import net.pellenor.settings.LayerImplementationTree;
import net.pellenor.settings.LayerImplementationTreeToXml;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

/**
 * An object that converts a Layer Type tree into a corresponding XML representation.
 *
 */
public class LayerTypeTreeToXml {
    private final ElementBuilder elementBuilder;
    /**
     * Mutable: setTagName changes the root tag for all later exports from this instance.
     */
    private String tagName;

    public LayerTypeTreeToXml(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
        this.tagName = "layerType";
    }

    /**
     * Takes the supplied tree and returns an XML element (with a complete hierarchy) that is built using
     * the element builder.
     *
     * @return the root XML element that is built from the supplied tree.
     */
    public Element exportFull(net.pellenor.elements.LayerTypeTree layerTypeTree) {
        // Exports the details plus a layerImplementations container, which is appended even when
        // the list is empty.
        Element layerTypeXml = exportDetails(layerTypeTree);

        layerTypeXml.appendChild(exportLayerImplementations(layerTypeTree.getLayerImplementations()));

        return layerTypeXml;
    }

    /**
     * Details only; layer implementations are left out.
     */
    public Element exportKernel(LayerTypeTree layerTypeTree) {
        return exportDetails(layerTypeTree);
    }

    public Element exportDetails(LayerTypeTree layerTypeTree) {
        // The name goes into the data element itself. Subdir and description follow as text
        // fields, in that order.
        Element layerTypeXml = elementBuilder.createDataElement(tagName, layerTypeTree.getName());

        
        layerTypeXml.appendChild(elementBuilder.createTextField("subdir", layerTypeTree.getSubdir()));
        layerTypeXml.appendChild(elementBuilder.createTextField("description", layerTypeTree.getDescription()));
        return layerTypeXml;
    }
    
    /**
     * Sets the name for the XML tag that wraps the LayerType content.  By default, the tag is <code>layerType</code>.
     */
    public void setTagName(String tagName) {
        // Only the root tag changes; the layerImplementations container keeps its fixed name.
        this.tagName = tagName;
    }

    /**
     * Each child is exported in full. A null list throws NullPointerException.
     */
    private Element exportLayerImplementations(List<LayerImplementationTree> layerImplementationTreeList) {
        Element containerElement = elementBuilder.createElement("layerImplementations");
        LayerImplementationTreeToXml layerImplementationTreeToXml = new LayerImplementationTreeToXml(elementBuilder);
        for (LayerImplementationTree layerImplementationTree : layerImplementationTreeList) {
            containerElement.appendChild(layerImplementationTreeToXml.exportFull(layerImplementationTree));
        }

        return containerElement;
    }


}
