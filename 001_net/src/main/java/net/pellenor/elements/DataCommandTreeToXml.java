/*
 * Exports a DataCommandTree to DOM elements. exportDetails writes the command's own fields under
 * the configured tag, and exportKernel returns just that. exportFull adds a connectorFields
 * container holding each connector field's full export, then strips undefined and empty fields
 * from the result.
 */
package net.pellenor.elements;

import java.util.List;

import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class DataCommandTreeToXml {
    private final ElementBuilder elementBuilder;
    /**
     * Defaults to 'dataCommand'; setTagName changes the tag for later exports from this instance.
     */
    private String tagName;

    public DataCommandTreeToXml(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
        tagName = "dataCommand";
    }

    public Element exportFull(DataCommandTree dataCommandTree) {
        Element dataCommandXml = exportDetails(dataCommandTree);
        dataCommandXml.appendChild(exportConnectorFields(dataCommandTree.getConnectorFields()));

        // Cleanup runs only after the connector fields are appended; exportKernel does no such
        // cleanup.
        elementBuilder.removeUndefinedFields(dataCommandXml);
        elementBuilder.removeEmptyFields(dataCommandXml);

        return dataCommandXml;
    }

    public Element exportKernel(DataCommandTree dataCommandTree) {
        return exportDetails(dataCommandTree);
    }

    /**
     * Writes the name through createDataElement plus hasTargetInstance, hasLog, description and
     * disabled; id and the data element are not written here.
     */
    public Element exportDetails(DataCommandTree dataCommandTree) {
        Element dataCommandXml = elementBuilder.createDataElement(tagName, dataCommandTree.getName());
        dataCommandXml.appendChild(elementBuilder.createBooleanField("hasTargetInstance", dataCommandTree.getHasTargetInstance()));
        dataCommandXml.appendChild(elementBuilder.createBooleanField("hasLog", dataCommandTree.getHasLog()));
        dataCommandXml.appendChild(elementBuilder.createTextField("description", dataCommandTree.getDescription()));
        dataCommandXml.appendChild(elementBuilder.createTextField("disabled", dataCommandTree.getDisabled()));

        return dataCommandXml;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    private Element exportConnectorFields(List<ConnectorFieldTree> connectorFieldTreeList) {
        // The container is created even for an empty list and gets one child per connector field
        // tree, in list order.
        Element containerElement = elementBuilder.createElement("connectorFields");
        // One converter is shared by all connector fields of this command.
        ConnectorFieldTreeToXml connectorFieldTreeToXml = new ConnectorFieldTreeToXml(elementBuilder);
        for (ConnectorFieldTree connectorFieldTree : connectorFieldTreeList) {
            containerElement.appendChild(connectorFieldTreeToXml.exportFull(connectorFieldTree));
        }

        return containerElement;
    }

}
