/*
 * Builds an ApplicationTrackTree from one XML element. The name comes from the element's name
 * attribute, and the description and disabled values come from child elements with those tags. The
 * id is never read from XML, so every imported tree keeps id 0.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class ApplicationTrackXmlToTree {

    private final DataRef parentDataRef;

    public ApplicationTrackXmlToTree(DataRef parentDataRef) {
        this.parentDataRef = parentDataRef;
    }

    public ApplicationTrackXmlToTree() {
        this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
    }

    public ApplicationTrackTree importFull(Element applicationTrackXml) {

        ApplicationTrackTree applicationTrackTree = new ApplicationTrackTree();

        // name
        String name = applicationTrackXml.getAttribute("name");
        // DOM getAttribute returns an empty string for a missing attribute, so the name is never
        // null here.
        applicationTrackTree.setName(name);

        // -traverse all children
        for (Element childElement : XmlElementReader.getChildElements(applicationTrackXml)) {
            // Children are matched by tag name, so their order does not matter. A repeated tag
            // overwrites the earlier value, and any other tag leaves the tree unchanged.
            String tagName = childElement.getTagName();

            // ---description: String---
            if (tagName.equals("description")) {
                applicationTrackTree.setDescription(XmlElementReader.getElementText(childElement));
            // ---disabled: String---
            } else if (tagName.equals("disabled")) {
                applicationTrackTree.setDisabled(XmlElementReader.getElementText(childElement));

            // -generic elements
            } else if (tagName.equals("businessOwner")) {
            }

        }

        return applicationTrackTree;
    }

}
