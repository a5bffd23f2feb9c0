/*
 * Turns a DataElementConnectorTree into a DOM Element through a caller-supplied ElementBuilder.
 * exportKernel creates the element from tagName and the tree's name and adds a "dataElement"
 * reference field. exportFull also adds a "dataElementConnectorOperations" container that holds
 * each operation in full form via DataElementConnectorOperationTreeToXml. The builder is shared
 * with the nested writers, so every created element comes from the same builder.
 */
package net.pellenor.elements;

import java.util.List;

import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class DataElementConnectorTreeToXml {
    private final ElementBuilder elementBuilder;
    /**
     * Defaults to "dataElementConnector"; setTagName changes it only for later exports, so a
     * caller can emit the element under another tag.
     */
    private String tagName;

    public DataElementConnectorTreeToXml(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
        tagName = "dataElementConnector";
    }


    /**
     * Operations are appended after the details, so they follow the dataElement field in the
     * output.
     */
    public Element exportFull(DataElementConnectorTree dataElementConnectorTree) {
        Element dataElementConnectorXml = exportDetails(dataElementConnectorTree);
        dataElementConnectorXml.appendChild(exportDataElementConnectorOperations(dataElementConnectorTree.getDataElementConnectorOperations()));
        return dataElementConnectorXml;
    }

    public Element exportKernel(DataElementConnectorTree dataElementConnectorTree) {
        return exportDetails(dataElementConnectorTree);
    }

    /**
     * Only the name and the dataElement reference are written here; the connector reference and
     * the id are not among the written fields.
     */
    public Element exportDetails(DataElementConnectorTree dataElementConnectorTree) {
        Element dataElementConnectorXml = elementBuilder.createDataElement(tagName, dataElementConnectorTree.getName());

        DataElementDataRefXmlWriter dataElementDataRefXmlWriter = new DataElementDataRefXmlWriter(elementBuilder);

        dataElementConnectorXml.appendChild(dataElementDataRefXmlWriter.createDataRefField("dataElement", dataElementConnectorTree.getDataElement()));
        return dataElementConnectorXml;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    /**
     * An empty list still yields an empty container element.
     */
    private Element exportDataElementConnectorOperations(List<DataElementConnectorOperationTree> dataElementConnectorOperationTreeList) {
        Element containerElement = elementBuilder.createElement("dataElementConnectorOperations");
        DataElementConnectorOperationTreeToXml dataElementConnectorOperationTreeToXml = new DataElementConnectorOperationTreeToXml(elementBuilder);
        for (DataElementConnectorOperationTree dataElementConnectorOperationTree : dataElementConnectorOperationTreeList) {
            containerElement.appendChild(dataElementConnectorOperationTreeToXml.exportFull(dataElementConnectorOperationTree));
        }
        return containerElement;
    }
}
