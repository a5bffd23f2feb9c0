/*
 * Converts one link field XML element into a LinkFieldTree by dispatching on each child's tag.
 * targetElement and linkFieldType become DataRefs through their own readers, while targetPackage
 * and targetClass are stored as plain text.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.DataRefXmlReader;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

/**
 * Convert a LinkField XML element into a tree.
 *
 */
public class LinkFieldXmlToTree {

    private final DataRef parentDataRef;

    public LinkFieldXmlToTree(DataRef parentDataRef) {
        this.parentDataRef = parentDataRef;
    }

    public LinkFieldXmlToTree() {
        this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
    }

    public LinkFieldTree importFull(Element linkFieldXml) {
        LinkFieldTree linkFieldTree = new LinkFieldTree();

        new DataRefXmlReader();
        // These reader instances are created once and reused for every child of this element.
        DataElementDataRefXmlReader dataElementDataRefXmlReader = new DataElementDataRefXmlReader();
        LinkFieldTypeDataRefXmlReader linkFieldTypeDataRefXmlReader = new LinkFieldTypeDataRefXmlReader();
        // Unknown tags are ignored and a repeated tag overwrites the earlier value; attributes of
        // the element itself, including any name, are not read.
        for (Element childElement : XmlElementReader.getChildElements(linkFieldXml)) {
            String elementName = childElement.getTagName();

            if (elementName.equals("targetElement")) {
                linkFieldTree.setTargetElement(dataElementDataRefXmlReader.parseDataRef(childElement));
            } else if (elementName.equals("linkFieldType")) {
                // An undefined linkFieldType child still sets a value, the shared empty reference,
                // as LinkFieldTypeDataRefXmlReader returns it.
                linkFieldTree.setLinkFieldType(linkFieldTypeDataRefXmlReader.parseDataRef(childElement));
            } else if (elementName.equals("targetPackage")) {
                linkFieldTree.setTargetPackage(XmlElementReader.getElementText(childElement));
            } else if (elementName.equals("targetClass")) {
                linkFieldTree.setTargetClass(XmlElementReader.getElementText(childElement));
            }
        }

        return linkFieldTree;
    }
}
