/*
 * Builds a DirectedRelationshipTree from its XML element. The name comes from the "name"
 * attribute, and each child element is dispatched by tag name. source and target are parsed as
 * field references, parentFinder as a finder reference, and isOneDirectional as a boolean.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

/**
 * Accepts DirectedRelationshipTree xml Elements, and converts thems to their DirectedRelationshipTree
 * representation.
 */
public class DirectedRelationshipXmlToTree {
    // The DataRef of the owner (if there is an owner).
    private final DataRef parentDataRef;

    public DirectedRelationshipXmlToTree(DataRef parentDataRef) {
        this.parentDataRef = parentDataRef;
    }

    // Converts without a parent.
    public DirectedRelationshipXmlToTree() {
        // With no owner given, the field holds NullDataRef.EMPTY_DATA_REF, so it is never null
        // from this constructor.
        this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
    }

    public DirectedRelationshipTree importFull(Element directedRelationshipXml) {
        DirectedRelationshipTree directedRelationshipTree = new DirectedRelationshipTree();
        String name = directedRelationshipXml.getAttribute("name");
        directedRelationshipTree.setName(name);

        FieldDataRefXmlReader fieldDataRefXmlReader = new FieldDataRefXmlReader();
        FinderDataRefXmlReader finderDataRefXmlReader = new FinderDataRefXmlReader();

        // Tags other than the four handled here are skipped. A repeated tag overwrites the earlier
        // value, so the last one wins. A missing tag leaves the tree's default for that property.
        for (Element element : XmlElementReader.getChildElements(directedRelationshipXml)) {
            String tagName = element.getTagName();
            if (tagName.equals("source")) {
                directedRelationshipTree.setSource(fieldDataRefXmlReader.parseDataRef(element));
            } else if (tagName.equals("target")) {
                directedRelationshipTree.setTarget(fieldDataRefXmlReader.parseDataRef(element));
            } else if (tagName.equals("parentFinder")) {
                directedRelationshipTree.setParentFinder(finderDataRefXmlReader.parseDataRef(element));
            } else if (tagName.equals("isOneDirectional")) {
                directedRelationshipTree.setIsOneDirectional(XmlElementReader.getElementBoolean(element));
            }
        }

        return directedRelationshipTree;
    }

}
