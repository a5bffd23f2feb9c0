/*
 * Builds a flow option type tree from its XML element. The "name" attribute sets the name, and a
 * "description" child sets the description.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

/**
 * Imports a flowOptionType XML element into a FlowOptionTypeTree.
 */
public class FlowOptionTypeXmlToTree {

    private final DataRef parentDataRef;

    public FlowOptionTypeXmlToTree(final DataRef parentDataRef) {
        this.parentDataRef = parentDataRef;
    }

    public FlowOptionTypeXmlToTree() {
        this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
    }

    public FlowOptionTypeTree importFull(final Element flowOptionTypeXml) {
        final FlowOptionTypeTree flowOptionTypeTree = new FlowOptionTypeTree();

        // DOM getAttribute returns an empty string when the attribute is absent, so an element
        // without a name gives an empty name rather than null.
        final String name = flowOptionTypeXml.getAttribute("name");
        flowOptionTypeTree.setName(name);

        // Other child tags are ignored. With several description children the last one wins; with
        // none, the description keeps the value the new tree starts with.
        for (final Element element : XmlElementReader.getChildElements(flowOptionTypeXml)) {
            final String tagName = element.getTagName();
            if (tagName.equals("description")) {
                flowOptionTypeTree.setDescription(XmlElementReader.getElementText(element));
            }
        }

        return flowOptionTypeTree;
    }
}
