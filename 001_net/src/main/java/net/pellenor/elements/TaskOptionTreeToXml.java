/*
 * Builds a DOM element for a TaskOptionTree. The element is named by tagName and carries the
 * option's name, with a value text child and a taskOptionType child that holds only the type's
 * name or an undefined marker.
 */
package net.pellenor.elements;

import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class TaskOptionTreeToXml {
    private final ElementBuilder elementBuilder;
    /**
     * Defaults to "taskOption"; call setTagName before exporting to use another element name.
     */
    private String tagName;

    public TaskOptionTreeToXml(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
        tagName = "taskOption";
    }

    /**
     * Full and kernel exports give the same element as exportDetails.
     */
    public Element exportFull(TaskOptionTree taskOptionTree) {
        return exportDetails(taskOptionTree);
    }
    public Element exportKernel(TaskOptionTree taskOptionTree) {
        return exportDetails(taskOptionTree);
    }
    public Element exportDetails(TaskOptionTree taskOptionTree) {
        // <taskOption name="<NAME>" ...>
        Element taskOptionXml =
            elementBuilder.createDataElement( tagName, taskOptionTree.getName() );

        TaskOptionTypeDataRefXmlWriter taskOptionTypeDataRefXmlWriter =
            new TaskOptionTypeDataRefXmlWriter(elementBuilder);

        // <value>...</value>
        taskOptionXml.appendChild(
            elementBuilder.createTextField( "value", taskOptionTree.getValue() ));

        taskOptionXml.appendChild( taskOptionTypeDataRefXmlWriter.createDataRefField(
            "taskOptionType",
            taskOptionTree.getTaskOptionType() ));

        return taskOptionXml;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
