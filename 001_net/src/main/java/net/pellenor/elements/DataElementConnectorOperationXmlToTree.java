/*
 * Parses one DataElementConnectorOperation XML element into a tree: the name attribute becomes the
 * tree name, and child elements are matched by tag. A parent DataRef can be supplied at
 * construction; the no-argument constructor uses EMPTY_DATA_REF instead.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class DataElementConnectorOperationXmlToTree {

    private final DataRef parentDataRef;


    public DataElementConnectorOperationXmlToTree(
        DataRef parentDataRef
    ) {
        this.parentDataRef = parentDataRef;
    }


    public DataElementConnectorOperationXmlToTree() {
        this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
    }


    public DataElementConnectorOperationTree importFull(Element dataElementConnectorOperationXml) {
        DataElementConnectorOperationTree dataElementConnectorOperationTree = new DataElementConnectorOperationTree();

        String name = dataElementConnectorOperationXml.getAttribute("name");
        dataElementConnectorOperationTree.setName(name);


        // One reader serves every operation child of this element.
        OperationDataRefXmlReader operationDataRefXmlReader = new OperationDataRefXmlReader();


        // Unknown tags are ignored and a repeated tag overwrites the earlier value; for example,
        // two value children leave the second one's text. Tags that never appear keep the tree's
        // constructor defaults.
        for (Element element: XmlElementReader.getChildElements(dataElementConnectorOperationXml)) {
            String tagName = element.getTagName();
            if (tagName.equals("operation")) {
                dataElementConnectorOperationTree.setOperation(
                    operationDataRefXmlReader.parseDataRef(element)
                );
            } else if (tagName.equals("value")) {
                dataElementConnectorOperationTree.setValue(XmlElementReader.getElementText(element));
            }
        }

        return dataElementConnectorOperationTree;
    }
}
