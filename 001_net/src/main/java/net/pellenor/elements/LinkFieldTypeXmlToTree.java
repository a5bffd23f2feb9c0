/*
 * Converts one linkFieldType XML element into a LinkFieldTypeTree: the name comes from the name
 * attribute, and dataType and description come from the text of child elements with those tags.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.DataRefXmlReader;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

/**
 * Convert a LinkFieldType XML element into a tree.
 *
 */
public class LinkFieldTypeXmlToTree {

    private final DataRef parentDataRef;

    public LinkFieldTypeXmlToTree(DataRef parentDataRef) {
        this.parentDataRef = parentDataRef;
    }

    public LinkFieldTypeXmlToTree() {
        this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
    }

    public LinkFieldTypeTree importFull(Element linkFieldTypeXml) {
        LinkFieldTypeTree linkFieldTypeTree = new LinkFieldTypeTree();

        // field=name, type=attribute(required), dataType=text
        String name = linkFieldTypeXml.getAttribute("name");
        linkFieldTypeTree.setName(name);

        new DataRefXmlReader();
        new LinkFieldDataRefXmlReader();
        // Other child tags are skipped. A repeated tag overwrites the earlier value, so the last
        // dataType or description wins, and a missing tag means that setter is never called.
        for (Element childElement : XmlElementReader.getChildElements(linkFieldTypeXml)) {
            String elementName = childElement.getTagName();

            if (elementName.equals("dataType")) {
                linkFieldTypeTree.setDataType(XmlElementReader.getElementText(childElement));
            } else if (elementName.equals("description")) {
                linkFieldTypeTree.setDescription(XmlElementReader.getElementText(childElement));
            }
        }

        return linkFieldTypeTree;
    }
}
