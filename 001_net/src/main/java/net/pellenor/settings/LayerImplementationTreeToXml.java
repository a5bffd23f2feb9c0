/*
 * Builds every element through one shared ElementBuilder and hands reference fields and child
 * trees to their own writers. A kernel export is the same as the details. A full export then
 * appends a layerSources container and a layerDependencys container, each holding every child's
 * full export in list order. The root tag is layerImplementation unless setTagName changes it
 * before the export.
 */
package net.pellenor.settings;

import java.util.List;

import net.pellenor.elements.LayerTypeDataRefXmlWriter;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

/**
 * Writes a tree as DOM elements. The details are the name, technology, condition and layer
 * type; exportFull adds the child lists.
 */
public class LayerImplementationTreeToXml {
    private final ElementBuilder elementBuilder;
    /**
     * This field is not final because setTagName can change the root tag, which affects later
     * exports only.
     */
    private String tagName;

    public LayerImplementationTreeToXml(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
        this.tagName = "layerImplementation";
    }

    public Element exportFull(LayerImplementationTree layerImplementationTree) {
        // Both containers are appended even when a list is empty, which gives an empty
        // layerSources or layerDependencys element.
        Element layerImplementationXml = exportDetails(layerImplementationTree);
        layerImplementationXml.appendChild(exportLayerSources(layerImplementationTree.getLayerSources()));
        layerImplementationXml.appendChild(exportLayerDependencys(layerImplementationTree.getLayerDependencys()));
        return layerImplementationXml;
    }

    public Element exportKernel(LayerImplementationTree layerImplementationTree) {
        return exportDetails(layerImplementationTree);
    }
    
    public Element exportDetails(LayerImplementationTree layerImplementationTree) {
        // The root is created from the tag and the tree's name. Fields are then appended in a
        // fixed order: technology, condition, layer type.
        Element layerImplementationXml = elementBuilder.createDataElement(tagName, 
            layerImplementationTree.getName());

        TechnologyDataRefXmlWriter technologyDataRefXmlWriter = new TechnologyDataRefXmlWriter(elementBuilder);
        layerImplementationXml
            .appendChild(technologyDataRefXmlWriter
            .createDataRefField("technology", layerImplementationTree.getTechnology()));
        
        // The condition field is always appended, including when it holds the empty default.
        layerImplementationXml
            .appendChild(elementBuilder.createTextField("condition", 
                layerImplementationTree.getCondition()));

        LayerTypeDataRefXmlWriter layerTypeDataRefXmlWriter = new LayerTypeDataRefXmlWriter(elementBuilder);
        layerImplementationXml
            .appendChild(layerTypeDataRefXmlWriter
            .createDataRefField("layerType", layerImplementationTree.getLayerType()));

        return layerImplementationXml;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    private Element exportLayerSources(
        List<LayerSourceTree> layerSourceTreeList)
    {
        // One child writer is created per container and reused for every entry.
        Element containerElement = elementBuilder.createElement("layerSources");

        LayerSourceTreeToXml layerSourceTreeToXml = new LayerSourceTreeToXml(elementBuilder);

        for (LayerSourceTree layerSourceTree : layerSourceTreeList) {
            containerElement.appendChild(layerSourceTreeToXml.exportFull(layerSourceTree));
        }
        return containerElement;
    }

    private Element exportLayerDependencys(
        List<LayerDependencyTree> layerDependencyTreeList)
    {
        Element containerElement = elementBuilder.createElement("layerDependencys");

        LayerDependencyTreeToXml layerDependencyTreeToXml = new LayerDependencyTreeToXml(elementBuilder);

        for (LayerDependencyTree layerDependencyTree : layerDependencyTreeList) {
            containerElement.appendChild(layerDependencyTreeToXml.exportFull(layerDependencyTree));
        }
        return containerElement;
    }

}
