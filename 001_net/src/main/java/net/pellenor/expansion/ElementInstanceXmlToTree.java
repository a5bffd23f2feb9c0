/*
 * Converts one XML element into an ElementInstanceTree. The name comes from an attribute and the
 * other values come from child elements.
 */
package net.pellenor.expansion;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

/**
 * ElementInstanceXmlToTree objects convert between ElementInstanceTree objects and XML
 * representation of the same in memory.
 */
public class ElementInstanceXmlToTree {
    /**
     * Set as the expansion of every tree this instance imports; the no-argument constructor uses
     * NullDataRef.EMPTY_DATA_REF.
     */
    private final DataRef parentDataRef;


    public ElementInstanceXmlToTree(final DataRef parentDataRef) {
        this.parentDataRef = parentDataRef;
    }

    public ElementInstanceXmlToTree() {
        this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
    }

    public ElementInstanceTree importFull(final Element elementInstanceXml) {

        final ElementInstanceTree elementInstanceTree = new ElementInstanceTree();
        // DOM getAttribute returns an empty string when the attribute is absent, so an element
        // with no name attribute gives a tree named "".
        final String name = elementInstanceXml.getAttribute("name");
        elementInstanceTree.setName(name);
        elementInstanceTree.setExpansion(parentDataRef);
        final ElementInstanceDataRefXmlReader elementInstanceDataRefXmlReader = new ElementInstanceDataRefXmlReader();
        // Children with other tags are ignored. A repeated tag overwrites the earlier value, so
        // the last one wins. The id is never set here and stays zero.
        for (final Element element : XmlElementReader.getChildElements(elementInstanceXml)) {
            final String tagName = element.getTagName();
            if (tagName.equals("element")) {
                elementInstanceTree.setElement(XmlElementReader.getElementText(element));
                continue;
            } else if (tagName.equals("elementType")) {
                elementInstanceTree.setElementType(XmlElementReader.getElementText(element));
                continue;
            } else if (tagName.equals("parentElement")) {
                elementInstanceTree.setParentElement(elementInstanceDataRefXmlReader.parseDataRef(element));
                continue;
            }
        }
        return elementInstanceTree;
    }

}
