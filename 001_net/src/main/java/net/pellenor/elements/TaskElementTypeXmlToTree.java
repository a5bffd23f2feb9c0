/*
 * Reads a TaskElementType element into a new tree: the name comes from the name attribute, and the
 * description and options come from child elements. The id is not read from XML, so imported trees
 * keep the default id 0.
 */
package net.pellenor.elements;

import java.util.List;
import java.util.stream.Collectors;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

/**
 * <p>This reads the entity TaskElementType</p>
 */
public class TaskElementTypeXmlToTree {

    private final DataRef parentDataRef;

    public TaskElementTypeXmlToTree(DataRef parentDataRef) {
        this.parentDataRef = parentDataRef;
    }

    public TaskElementTypeXmlToTree() {
        // Without a parent, the empty data reference is stored.
        this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
    }

    public TaskElementTypeTree importFull(Element taskElementTypeXml) {
        TaskElementTypeTree taskElementTypeTree = new TaskElementTypeTree();

        //Core fields
        String name = taskElementTypeXml.getAttribute("name");


        // A missing name attribute leaves the name empty, the same as the constructor default.
        taskElementTypeTree.setName(name);



        //Read child elements
        // Unknown child tags are ignored. A repeated tag overwrites the value read earlier.
        for (Element element : XmlElementReader.getChildElements(taskElementTypeXml)) {
            String tagName = element.getTagName();

            if (tagName.equals("options")) {
                // Every child of options is read as one option, whatever its tag, and a later
                // options element replaces the list from an earlier one.
                taskElementTypeTree.setOptions(XmlElementReader.getChildElements(element).stream()
                        .map((Element optionElement) -> (new OptionXmlToTree()).importFull(optionElement))
                        .collect(Collectors.toList()));
            } else if (tagName.equals("description")) {
                taskElementTypeTree.setDescription(XmlElementReader.getElementText(element));
            }

        }


        return taskElementTypeTree;
    }

}
