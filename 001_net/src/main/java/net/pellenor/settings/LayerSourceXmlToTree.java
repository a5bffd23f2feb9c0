/*
 * Turns one layer-source XML element into a LayerSourceTree, taking its name attribute and its
 * sourceType child.
 */
package net.pellenor.settings;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class LayerSourceXmlToTree {
    private final DataRef parentDataRef;

    public LayerSourceXmlToTree(DataRef parentDataRef) {
        this.parentDataRef = parentDataRef;
    }

    public LayerSourceXmlToTree() {
        this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
    }

    public LayerSourceTree importFull(Element layerSourceXml) {
        LayerSourceTree layerSourceTree = new LayerSourceTree();
        // DOM getAttribute returns an empty string for a missing attribute, so the tree's name is
        // never null here.
        String name = layerSourceXml.getAttribute("name");
        layerSourceTree.setName(name);

        SourceTypeDataRefXmlReader sourceTypeDataRefXmlReader = new SourceTypeDataRefXmlReader();
        // Child elements other than sourceType are ignored; if several sourceType children appear,
        // each overwrites the previous one and the last wins.
        for(Element childElement : XmlElementReader.getChildElements(layerSourceXml)) {
            String tagName = childElement.getTagName();
            if(tagName.equals("sourceType")) {
                layerSourceTree.setSourceType(sourceTypeDataRefXmlReader.parseDataRef(childElement));
            }
        }
        return layerSourceTree;
    }
}
