/*
 * Converts one task element XML element into a TaskElementTree. The name comes from the name
 * attribute. Each child element is routed by tag name to a text setter, to a typed data-ref reader
 * or, for taskOptions, to a nested conversion of every option. Tags that match no branch are
 * skipped without error. TaskElementCompleter runs over the tree once all children are read, so
 * callers get the completed tree rather than the raw parse.
 */
package net.pellenor.elements;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.elements.correction.TaskElementCompleter;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.DataRefXmlReader;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class TaskElementXmlToTree {

    private final DataRef parentDataRef;

    public TaskElementXmlToTree(DataRef parentDataRef) {
        this.parentDataRef = parentDataRef;
    }

    /**
     * Used by TaskElementXmlReader, which converts task elements with no parent, so the parent
     * reference becomes NullDataRef.EMPTY_DATA_REF.
     */
    public TaskElementXmlToTree() {
        this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
    }

    public TaskElementTree importFull(Element taskElementXml) {
        TaskElementTree taskElementTree = new TaskElementTree();

        String taskElementName = taskElementXml.getAttribute("name");
        taskElementTree.setName(taskElementName);

        new DataRefXmlReader();
        // One reader per reference kind is created per call and reused for every child field of
        // this element.
        DataElementDataRefXmlReader dataElementDataRefXmlReader = new DataElementDataRefXmlReader();
        TaskElementTypeDataRefXmlReader taskElementTypeDataRefXmlReader = new TaskElementTypeDataRefXmlReader();
        TaskTransactionTypeDataRefXmlReader taskTransactionTypeDataRefXmlReader = new TaskTransactionTypeDataRefXmlReader();

        List<Element> taskElementXmlFieldList = XmlElementReader.getChildElements(taskElementXml);
        for (Element taskElementXmlField : taskElementXmlFieldList) {
            String fieldName = taskElementXmlField.getTagName();

            // Repeated tags are not rejected: a later occurrence overwrites the value set by an
            // earlier one.
            if (fieldName.equals("packageName")) {
                taskElementTree.setPackageName(XmlElementReader.getElementText(taskElementXmlField));
            } else if (fieldName.equals("targetClass")) {
                taskElementTree.setTargetClass(XmlElementReader.getElementText(taskElementXmlField));
            } else if (fieldName.equals("targetElement")) {
                taskElementTree.setTargetElement(dataElementDataRefXmlReader.parseDataRef(taskElementXmlField));
            } else if (fieldName.equals("paramClass")) {
                taskElementTree.setParamClass(XmlElementReader.getElementText(taskElementXmlField));
            } else if (fieldName.equals("description")) {
                taskElementTree.setDescription(XmlElementReader.getElementText(taskElementXmlField));
            } else if (fieldName.equals("taskElementType")) {
                taskElementTree.setType(taskElementTypeDataRefXmlReader.parseDataRef(taskElementXmlField));
            } else if (fieldName.equals("transactionType")) {
                taskElementTree.setTransactionType(taskTransactionTypeDataRefXmlReader.parseDataRef(taskElementXmlField));
            } else if (fieldName.equals("disabled")) {
                // The disabled flag is handed over as the element's text; any interpretation is
                // left to TaskElementTree.
                taskElementTree.setDisabled(XmlElementReader.getElementText(taskElementXmlField));
            } else if (fieldName.equals("taskOptions")) {
                // The tree itself is passed in so that its data ref, taken at this point in the
                // loop, becomes the parent reference of every option.
                taskElementTree.setTaskOptions(importTaskOptions(taskElementXmlField, taskElementTree));
            }
        }

        // The completer runs only after every child has been read, so it sees all fields, options
        // included, together.
        new TaskElementCompleter().complete(taskElementTree);

        return taskElementTree;
    }
    /**
     * A single TaskOptionXmlToTree serves every option in the container, and each child element
     * becomes one TaskOptionTree in document order. An empty taskOptions element gives an empty
     * list, not null.
     */
    private List<TaskOptionTree> importTaskOptions(Element containerElement, TaskElementTree taskElementTree) {
        List<TaskOptionTree> taskOptionTreeList = new ArrayList<>();

        TaskOptionXmlToTree taskOptionXmlToTree = new TaskOptionXmlToTree(taskElementTree.getDataRef());

        List<Element> taskOptionXmlList = XmlElementReader.getChildElements(containerElement);
        for (Element taskOptionXml : taskOptionXmlList) {
            TaskOptionTree taskOptionTree = taskOptionXmlToTree.importFull(taskOptionXml);
            taskOptionTreeList.add(taskOptionTree);
        }

        return taskOptionTreeList;
    }
}
