/*
 * Converts one data-flow-task XML element into a DataFlowTaskTree. The name attribute becomes the
 * tree name, and known child elements fill its references and type. The workflow reference is
 * parsed by FlowElementDataRefXmlReader, while all four state tags share one
 * DataStateDataRefXmlReader.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.DataRefXmlReader;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class DataFlowTaskXmlToTree {

    private final DataRef parentDataRef;

    public DataFlowTaskXmlToTree(DataRef parentDataRef) {
        this.parentDataRef = parentDataRef;
    }

    /**
     * Without a parent reference the field holds NullDataRef.EMPTY_DATA_REF rather than null.
     */
    public DataFlowTaskXmlToTree() {
        this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
    }

    public DataFlowTaskTree importFull(Element dataFlowTaskXml) {
        DataFlowTaskTree dataFlowTaskTree = new DataFlowTaskTree();
        // DOM getAttribute returns an empty string, not null, when the attribute is missing.
        String name = dataFlowTaskXml.getAttribute("name");
        dataFlowTaskTree.setName(name);
        new DataRefXmlReader();
        FlowElementDataRefXmlReader flowElementDataRefXmlReader = new FlowElementDataRefXmlReader();
        DataStateDataRefXmlReader dataStateDataRefXmlReader = new DataStateDataRefXmlReader();
        // Children are matched by exact tag name, and unknown tags are skipped; a repeated tag
        // overwrites the earlier value because each branch calls a setter.
        for (Element element : XmlElementReader.getChildElements(dataFlowTaskXml)) {
            String tagName = element.getTagName();
            if (tagName.equals("workflow")) {
                dataFlowTaskTree.setFlowElement(flowElementDataRefXmlReader.parseDataRef(element));
            } else if (tagName.equals("beginState")) {
                dataFlowTaskTree.setBeginState(dataStateDataRefXmlReader.parseDataRef(element));
            } else if (tagName.equals("endState")) {
                dataFlowTaskTree.setEndState(dataStateDataRefXmlReader.parseDataRef(element));
            } else if (tagName.equals("failedState")) {
                dataFlowTaskTree.setFailedState(dataStateDataRefXmlReader.parseDataRef(element));
            } else if (tagName.equals("interimState")) {
                dataFlowTaskTree.setInterimState(dataStateDataRefXmlReader.parseDataRef(element));
            } else if (tagName.equals("type")) {
                // type is taken from the element's text content, not from an attribute.
                dataFlowTaskTree.setType(XmlElementReader.getElementText(element));
            }
        }
        return dataFlowTaskTree;
    }


}
