/*
 * Writes a TaskElementType tree as a DOM element through the supplied ElementBuilder.
 * exportDetails creates the element, named by tagName, with the name and a description text field.
 * exportFull and exportKernel both add an options container with one child per option tree, then
 * have the builder strip empty and undefined fields. setTagName must be called before an export
 * for the new name to apply.
 */
package net.pellenor.elements;

import java.util.List;

import net.pellenor.xml.DataRefXmlWriter;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class TaskElementTypeTreeToXml {

    private final ElementBuilder elementBuilder;
    /**
     * Starts as taskElementType and is not final, so setTagName can change it.
     */
    private String tagName;

    public TaskElementTypeTreeToXml(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
        this.tagName = "taskElementType";
    }

    public Element exportFull(TaskElementTypeTree taskElementTypeTree) {
        Element taskElementTypeXml = exportDetails(taskElementTypeTree);

        // The options container is appended before removeEmptyFields and removeUndefinedFields
        // run, so the cleanup sees it too.
        taskElementTypeXml.appendChild(exportOptions(taskElementTypeTree.getOptions()));

        elementBuilder.removeEmptyFields(taskElementTypeXml);
        elementBuilder.removeUndefinedFields(taskElementTypeXml);
        return taskElementTypeXml;
    }

    public Element exportKernel(TaskElementTypeTree taskElementTypeTree) {
        Element taskElementTypeXml = exportDetails(taskElementTypeTree);

        taskElementTypeXml.appendChild(exportOptions(taskElementTypeTree.getOptions()));

        elementBuilder.removeEmptyFields(taskElementTypeXml);
        elementBuilder.removeUndefinedFields(taskElementTypeXml);
        return taskElementTypeXml;

    }

    public Element exportDetails(TaskElementTypeTree taskElementTypeTree) {
        // The name goes to createDataElement; this method does not write the id.
        Element taskElementTypeXml = elementBuilder.createDataElement(tagName, taskElementTypeTree.getName());

        new DataRefXmlWriter(elementBuilder);

        taskElementTypeXml.appendChild(elementBuilder.createTextField("description", taskElementTypeTree.getDescription()));

        return taskElementTypeXml;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    private org.w3c.dom.Element exportOptions(List<OptionTree> options) {
        org.w3c.dom.Element containerElement = elementBuilder.createElement("options");


        // One OptionTreeToXml is shared by all options, which are appended in list order.
        OptionTreeToXml optionTreeToXml = new OptionTreeToXml(elementBuilder);
        options.stream()
                .map(optionTreeToXml::exportFull)
                .forEach(containerElement::appendChild);

        return containerElement;
    }


}
