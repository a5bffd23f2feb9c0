/*
 * Builds an ExpanderModelTree from an XML element. The name comes from the element's name
 * attribute, and the fullName, version, description and disabled fields come from child elements
 * matched by tag name. Child elements with any other tag are ignored.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class ExpanderModelXmlToTree {

    private final DataRef parentDataRef;

    public ExpanderModelXmlToTree(DataRef parentDataRef) {
        this.parentDataRef = parentDataRef;
    }

    public ExpanderModelXmlToTree() {
        this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
    }

    public ExpanderModelTree importFull(Element expanderModelXml) {
        ExpanderModelTree expanderModelTree = new ExpanderModelTree();
        // DOM getAttribute returns an empty string when the name attribute is missing.
        String name = expanderModelXml.getAttribute("name");
        expanderModelTree.setName(name);
        // Matching on tag names makes child order irrelevant. If a tag repeats, the last
        // occurrence wins, and a missing child leaves that field at the tree's default.
        for(Element element : XmlElementReader.getChildElements(expanderModelXml)) {
            String tagName = element.getTagName();
            if (tagName.equals("fullName")) {
                expanderModelTree.setFullName(XmlElementReader.getElementText(element));
            } else if (tagName.equals("version")) {
                expanderModelTree.setVersion(XmlElementReader.getElementText(element));
            } else if (tagName.equals("description")) {
                expanderModelTree.setDescription(XmlElementReader.getElementText(element));
            } else if (tagName.equals("disabled")) {
                expanderModelTree.setDisabled(XmlElementReader.getElementText(element));
            }
        }
        return expanderModelTree;
    }

}
