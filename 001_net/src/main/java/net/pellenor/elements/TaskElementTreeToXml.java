/*
 * Builds the XML element for a task element tree. exportDetails writes the scalar and reference
 * fields as children under the configured tag. The full and kernel exports then append a
 * "taskOptions" container holding each option as exported by TaskOptionTreeToXml.
 */
package net.pellenor.elements;

import java.util.List;

import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class TaskElementTreeToXml {
    private final ElementBuilder elementBuilder;
    /**
     * Defaults to "taskElement" and can be changed with setTagName before later exports.
     */
    private String tagName;

    public TaskElementTreeToXml(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
        tagName = "taskElement";
    }

    public Element exportFull(TaskElementTree taskElementTree) {
        Element taskElementXml = exportDetails(taskElementTree);
        taskElementXml.appendChild(exportTaskOptions(taskElementTree.getTaskOptions()));
        return taskElementXml;
    }

    /**
     * Produces the same element as exportFull, options included.
     */
    public Element exportKernel(TaskElementTree taskElementTree) {
        Element taskElementXml = exportDetails(taskElementTree);
        taskElementXml.appendChild(exportTaskOptions(taskElementTree.getTaskOptions()));
        return taskElementXml;
    }

    /**
     * Child order is fixed: packageName, targetClass, targetElement, paramClass, description,
     * taskElementType, transactionType, disabled. The component and id are not written as child
     * elements.
     */
    public Element exportDetails(TaskElementTree taskElementTree) {
        Element taskElementXml = elementBuilder.createDataElement(tagName, taskElementTree.getName());
        // Reference writers are created per call and share this exporter's builder.
        DataElementDataRefXmlWriter dataElementDataRefXmlWriter = new DataElementDataRefXmlWriter(elementBuilder);
        TaskElementTypeDataRefXmlWriter taskElementTypeDataRefXmlWriter = new TaskElementTypeDataRefXmlWriter(elementBuilder);
        TaskTransactionTypeDataRefXmlWriter taskTransactionTypeDataRefXmlWriter = new TaskTransactionTypeDataRefXmlWriter(elementBuilder);

        taskElementXml.appendChild(elementBuilder.createTextField("packageName", taskElementTree.getPackageName()));
        taskElementXml.appendChild(elementBuilder.createTextField("targetClass", taskElementTree.getTargetClass()));


        taskElementXml.appendChild(dataElementDataRefXmlWriter.createDataRefField("targetElement", taskElementTree.getTargetElement()));

        taskElementXml.appendChild(elementBuilder.createTextField("paramClass", taskElementTree.getParamClass()));
        taskElementXml.appendChild(elementBuilder.createTextField("description", taskElementTree.getDescription()));
        // The tree's type field is written under the tag "taskElementType".
        taskElementXml.appendChild(taskElementTypeDataRefXmlWriter.createDataRefField("taskElementType", taskElementTree.getType()));
        taskElementXml.appendChild(taskTransactionTypeDataRefXmlWriter.createDataRefField("transactionType", taskElementTree.getTransactionType()));
        taskElementXml.appendChild(elementBuilder.createTextField("disabled", taskElementTree.getDisabled()));

        return taskElementXml;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    private Element exportTaskOptions(List<TaskOptionTree> taskOptionTreeList) {
        // The container is appended even when the list is empty, giving an empty "taskOptions"
        // element.
        Element containerElement = elementBuilder.createElement("taskOptions");
        TaskOptionTreeToXml taskOptionTreeToXml = new TaskOptionTreeToXml(elementBuilder);

        for(TaskOptionTree taskOptionTree : taskOptionTreeList) {
            containerElement.appendChild(taskOptionTreeToXml.exportFull(taskOptionTree));
        }

        return containerElement;
    }
}
