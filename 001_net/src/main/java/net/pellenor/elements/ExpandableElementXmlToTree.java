/*
 * Builds an ExpandableElementTree from one XML element. The name comes from the element's "name"
 * attribute, and each field comes from the child element with the matching tag. Children are
 * matched by tag name in any order, and unknown tags are skipped. A missing tag leaves the tree's
 * default, and a repeated tag keeps the last value read.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.DataRefXmlReader;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class ExpandableElementXmlToTree {
    private final DataRef parentDataRef;

    public ExpandableElementXmlToTree(DataRef parentDataRef) {
        this.parentDataRef = parentDataRef;
     }

    public ExpandableElementXmlToTree() {
        this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
    }

    public ExpandableElementTree importFull(Element expandableElementXml) {
        // No id is read, so trees built here keep id 0.
        ExpandableElementTree expandableElementTree = new ExpandableElementTree();

        // In DOM, a missing name attribute gives an empty string, which is the same as the tree's
        // default name.
        String name = expandableElementXml.getAttribute("name");
        expandableElementTree.setName(name);

        new DataRefXmlReader();
        ExpandableElementDataRefXmlReader expandableElementDataRefXmlReader = new ExpandableElementDataRefXmlReader();

        for (Element element : XmlElementReader.getChildElements(expandableElementXml)) {
            String tagName = element.getTagName();
            if (tagName.equals("component")) {
                expandableElementTree.setComponent(XmlElementReader.getElementText(element));
                continue;
            }

            if (tagName.equals("elementTypeCanonicalName")) {
                expandableElementTree.setElementTypeCanonicalName(XmlElementReader.getElementText(element));
                continue;
            }

            if (tagName.equals("parentElement")) {
                // ExpandableElementDataRefXmlReader reads the component and name attributes and
                // turns an undefined element into the shared empty DataRef.
                expandableElementTree.setParentElement(expandableElementDataRefXmlReader.parseDataRef(element));
                continue;
            }

            if (tagName.equals("containerField")) {
                expandableElementTree.setContainerField(XmlElementReader.getElementText(element));
                continue;
            }

            if (tagName.equals("expansionContextClass")) {
                expandableElementTree.setExpansionContextClass(XmlElementReader.getElementText(element));
                continue;
            }

            if (tagName.equals("isDelegate")) {
                expandableElementTree.setIsDelegate(XmlElementReader.getElementBoolean(element));
                continue;
            }

            if (tagName.equals("isExtendable")) {
                expandableElementTree.setIsExtendable(XmlElementReader.getElementBoolean(element));
                continue;
            }

        }
        return expandableElementTree;
    }
}
