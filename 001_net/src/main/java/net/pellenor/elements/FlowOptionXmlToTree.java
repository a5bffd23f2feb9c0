/*
 * Builds a FlowOptionTree from one XML element: the "name" attribute becomes the tree's name, and
 * child elements are scanned for a "value" text and a "flowOptionType" reference.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class FlowOptionXmlToTree {
    private final DataRef parentDataRef;

    public FlowOptionXmlToTree(DataRef parentDataRef) {
        this.parentDataRef = parentDataRef;
    }

    public FlowOptionXmlToTree() {
        this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
    }

    
    public FlowOptionTree importFull(Element flowOptionXml) {
        FlowOptionTree flowOptionTree = new FlowOptionTree();
        String name = flowOptionXml.getAttribute("name");
        flowOptionTree.setName(name);

        FlowOptionTypeDataRefXmlReader flowOptionTypeDataRefXmlReader = new FlowOptionTypeDataRefXmlReader();

        // Child tags other than "value" and "flowOptionType" are ignored. If a tag repeats, the
        // last occurrence wins because each one calls the setter again.
        for (Element element : XmlElementReader.getChildElements(flowOptionXml)) {
            String tagName = element.getTagName();
            if (tagName.equals("value")) {
                flowOptionTree.setValue(XmlElementReader.getElementText(element));
            } else if (tagName.equals("flowOptionType")) {
                flowOptionTree.setFlowOptionType(flowOptionTypeDataRefXmlReader.parseDataRef(element));
            }
        }

        return flowOptionTree;
    }
}
