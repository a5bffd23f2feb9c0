/*
 * Builds a DOM element for a TaskOptionTypeTree, named by tagName and carrying the type's name,
 * with a description text child.
 */
package net.pellenor.elements;

import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class TaskOptionTypeTreeToXml {
    private final ElementBuilder elementBuilder;
    /**
     * Defaults to "taskOptionType"; call setTagName before exporting to use another element name.
     */
    private String tagName;

    public TaskOptionTypeTreeToXml(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
        tagName = "taskOptionType";
    }

    /**
     * Full and kernel exports give the same element as exportDetails.
     */
    public Element exportFull(TaskOptionTypeTree taskOptionTypeTree) {
        return exportDetails(taskOptionTypeTree);
    }
    public Element exportKernel(TaskOptionTypeTree taskOptionTypeTree) {
        return exportDetails(taskOptionTypeTree);
    }
    public Element exportDetails(TaskOptionTypeTree taskOptionTypeTree) {
        // <taskOptionType name="<NAME>" ...>
        Element taskOptionTypeXml =
            elementBuilder.createDataElement( tagName, taskOptionTypeTree.getName() );

        // Description is the only child added, so the id is not written to the XML.
        taskOptionTypeXml.appendChild( elementBuilder.createTextField(
            "description", taskOptionTypeTree.getDescription())
        );
        return taskOptionTypeXml;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
