/*
 * Writes a DataElementConnectorOperationTree as an XML element. The root comes from the builder's
 * createDataElement, using the current tag name and the tree's name. It gets two children: an
 * operation ref written by OperationDataRefXmlWriter and a value text field. exportFull and
 * exportKernel both return exactly what exportDetails builds.
 */
package net.pellenor.elements;

import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class DataElementConnectorOperationTreeToXml {
    private final ElementBuilder elementBuilder;
    private String tagName;


    public DataElementConnectorOperationTreeToXml(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
        // setTagName can replace the default tag dataElementConnectorOperation, and the change
        // applies to every later export from this instance.
        this.tagName = "dataElementConnectorOperation";
    }


    public Element exportFull(DataElementConnectorOperationTree dataElementConnectorOperationTree) {
        return exportDetails(dataElementConnectorOperationTree);
    }


    public Element exportKernel(DataElementConnectorOperationTree dataElementConnectorOperationTree) {
        return exportDetails(dataElementConnectorOperationTree);
    }


    public Element exportDetails(DataElementConnectorOperationTree dataElementConnectorOperationTree) {
        Element dataElementConnectorOperationXml = elementBuilder.createDataElement(
            this.tagName,
            dataElementConnectorOperationTree.getName()
        );


        OperationDataRefXmlWriter operationDataRefXmlWriter = new OperationDataRefXmlWriter(
            this.elementBuilder
        );

        // The child tags operation and value are the ones DataElementConnectorOperationXmlToTree
        // reads back.
        dataElementConnectorOperationXml.appendChild(
            operationDataRefXmlWriter.createDataRefField(
                "operation",
                dataElementConnectorOperationTree.getOperation()
            )
        );


        dataElementConnectorOperationXml.appendChild(
            elementBuilder.createTextField(
                "value",
                dataElementConnectorOperationTree.getValue()
            )
        );

        return dataElementConnectorOperationXml;
    }


    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
