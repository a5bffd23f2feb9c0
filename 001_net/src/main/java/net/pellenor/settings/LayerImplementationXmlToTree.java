/*
 * Parses a layerImplementation DOM element into a tree. The name comes from its attribute, and
 * each recognised child element fills one field: reference elements become DataRefs and container
 * elements become lists of child source and dependency trees. Child parsers receive the new tree's
 * DataRef, so each child points back to its owner.
 */
package net.pellenor.settings;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.elements.LayerTypeDataRefXmlReader;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class LayerImplementationXmlToTree {
    private final DataRef parentDataRef;

    public LayerImplementationXmlToTree(DataRef parentDataRef) {
        this.parentDataRef = parentDataRef;
    }

    public LayerImplementationXmlToTree() {
        this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
    }

    public LayerImplementationTree importFull(Element layerImplementationXml) {
        LayerImplementationTree layerImplementationTree = new LayerImplementationTree();

        // If the name attribute is missing, DOM getAttribute returns an empty string, which
        // matches the tree's default.
        String name = layerImplementationXml.getAttribute("name");
        layerImplementationTree.setName(name);
        
        TechnologyDataRefXmlReader technologyDataRefXmlReader = new TechnologyDataRefXmlReader();
        
        LayerTypeDataRefXmlReader layerTypeDataRefXmlReader = new LayerTypeDataRefXmlReader();
        
        // Children are matched by tag in document order, and unknown tags are ignored. A repeated
        // tag overwrites the earlier value; for example, two condition elements leave the text of
        // the second.
        for (Element element : XmlElementReader.getChildElements(layerImplementationXml)) {
            String tagName = element.getTagName();
            if (tagName.equals("technology")) {
                layerImplementationTree.setTechnology(technologyDataRefXmlReader.parseDataRef(element));
            
            } else if (tagName.equals("condition")) {
                layerImplementationTree.setCondition(XmlElementReader.getElementText(element));
            
            } else if (tagName.equals("layerSources")) {
                // The name is already set at this point, so the DataRef passed to the children
                // carries it, while the id is still the default 0.
                layerImplementationTree
                    .setLayerSources(importLayerSources(element, layerImplementationTree));
            
            } else if (tagName.equals("layerDependencys")) {
                layerImplementationTree
                    .setLayerDependencys(importLayerDependencys(element, layerImplementationTree));
            
            } else if (tagName.equals("layerType")) {
                layerImplementationTree.setLayerType(layerTypeDataRefXmlReader.parseDataRef(element));
            }
        }

        return layerImplementationTree;
    }

    private List<LayerSourceTree> importLayerSources(Element containerElement,
            LayerImplementationTree layerImplementationTree) {
        List<LayerSourceTree> layerSourceTreeList = new ArrayList<>();

        // One parser per container, given the owner's DataRef, parses every child element whatever
        // its tag.
        LayerSourceXmlToTree layerSourceXmlToTree =
                new LayerSourceXmlToTree(layerImplementationTree.getDataRef());
        for (Element element : XmlElementReader.getChildElements(containerElement)) {
            LayerSourceTree layerSourceTree = layerSourceXmlToTree.importFull(element);
            layerSourceTreeList.add(layerSourceTree);
        }
        return layerSourceTreeList;
    }

    private List<LayerDependencyTree> importLayerDependencys(Element containerElement,
            LayerImplementationTree layerImplementationTree) {
        List<LayerDependencyTree> layerDependencyTreeList = new ArrayList<>();

        // Works the same way as importLayerSources, for dependency elements.
        LayerDependencyXmlToTree layerDependencyXmlToTree =
                new LayerDependencyXmlToTree(layerImplementationTree.getDataRef());
        for (Element element : XmlElementReader.getChildElements(containerElement)) {
            LayerDependencyTree layerDependencyTree = layerDependencyXmlToTree.importFull(element);
            layerDependencyTreeList.add(layerDependencyTree);
        }
        return layerDependencyTreeList;
    }
}
