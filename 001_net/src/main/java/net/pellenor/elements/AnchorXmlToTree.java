/*
 * Builds an AnchorTree from an anchor element by copying its name attribute and setting the
 * expander to the parent reference chosen at construction.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

/**
 * Takes an Anchor DOM Element from the XML model and converts it to an in-memory Anchor object.
 */
public class AnchorXmlToTree {
    private final DataRef parentDataRef;

    public AnchorXmlToTree(DataRef parentDataRef) {
        this.parentDataRef = parentDataRef;
    }

    public AnchorXmlToTree() {
        // Without a parent, every imported anchor gets NullDataRef.EMPTY_DATA_REF as its expander.
        this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
    }

    public AnchorTree importFull(Element anchorXml) {
        AnchorTree anchorTree = new AnchorTree();
        // Under the DOM API a missing name attribute yields an empty string, not null.
        String name = anchorXml.getAttribute("name");
        anchorTree.setName(name);
        anchorTree.setExpander(parentDataRef);
        for (Element element : XmlElementReader.getChildElements(anchorXml)) {
            element.getTagName();
        }

        return anchorTree;
    }
}
