/*
 * Builds a FlowElementTree from a flow element XML element. The name comes from the "name"
 * attribute, and each child element is matched by tag name to one tree field. Plain fields take
 * the child's text. A "flowOptions" child goes to importFlowOptions, which runs one
 * FlowOptionXmlToTree over each of its children and returns the resulting list. Child tags that
 * are not listed are skipped without error.
 */
package net.pellenor.elements;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class FlowElementXmlToTree {

    //-- Ctor --

    public FlowElementXmlToTree(DataRef parentDataRef) {
        this.parentDataRef = parentDataRef;
    }

    /**
     * With no parent given, the parent reference defaults to NullDataRef.EMPTY_DATA_REF instead of
     * null.
     */
    public FlowElementXmlToTree() {
        this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
    }

    //-- Public Operations --

    public FlowElementTree importFull(Element flowElementXml) {

        FlowElementTree flowElementTree = new FlowElementTree();

        // Read name
        String name = flowElementXml.getAttribute("name");
        flowElementTree.setName(name);

        // Handle fields and resources
        Element[] childElements = XmlElementReader.getChildElements(flowElementXml).toArray(new Element[0]);
        for (Element element : childElements) {
            String fieldName = element.getTagName();
            if (fieldName.equals("packageName")) {
                String packageName = XmlElementReader.getElementText(element);
                flowElementTree.setPackageName(packageName);
            } else if (fieldName.equals("targetClass")) {
                String targetClass = XmlElementReader.getElementText(element);
                flowElementTree.setTargetClass(targetClass);
            } else if (fieldName.equals("statusField")) {
                String statusField = XmlElementReader.getElementText(element);
                flowElementTree.setStatusField(statusField);
            } else if (fieldName.equals("archiveName")) {
                String archiveName = XmlElementReader.getElementText(element);
                flowElementTree.setArchiveName(archiveName);
            } else if (fieldName.equals("workflowName")) {
                String workflowName = XmlElementReader.getElementText(element);
                flowElementTree.setWorkflowName(workflowName);
            } else if (fieldName.equals("description")) {
                String description = XmlElementReader.getElementText(element);
                flowElementTree.setDescription(description);
            } else if (fieldName.equals("disabled")) {
                String disabled = XmlElementReader.getElementText(element);
                // The text is stored as read, so a value such as "true" stays a string here and is
                // not parsed into a boolean.
                flowElementTree.setDisabled(disabled);
            } else if (fieldName.equals("flowOptions")) {
                // The options receive the tree's DataRef as it stands when this child is reached.
                // The name attribute has been set by then because it is read before the loop.
                List<FlowOptionTree> flowOptions = importFlowOptions(element, flowElementTree);
                flowElementTree.setFlowOptions(flowOptions);
            }
        }

        return flowElementTree;

    }

    //-- Private Operations --

    private List<FlowOptionTree> importFlowOptions(Element containerElement, FlowElementTree flowElementTree) {
        List<FlowOptionTree> flowOptionTreeList = new ArrayList<>();
        // One converter serves every option in the container, and all of them are tied to the same
        // owning element reference.
        FlowOptionXmlToTree flowOptionXmlToTree = new FlowOptionXmlToTree(flowElementTree.getDataRef());

        Element[] childElements = XmlElementReader.getChildElements(containerElement).toArray(new Element[0]);
        // Every child counts as one option whatever its tag, and an empty container yields an
        // empty list, not null.
        for (Element element : childElements) {
            FlowOptionTree flowOptionTree = flowOptionXmlToTree.importFull(element);
            flowOptionTreeList.add(flowOptionTree);
        }

        return flowOptionTreeList;
    }

    //-- Fields --

    private final DataRef parentDataRef;

}
