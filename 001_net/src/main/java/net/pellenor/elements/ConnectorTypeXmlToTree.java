/*
 * Builds a connector-type tree from its XML element, taking the name from the name attribute and
 * the description from a description child. An optional parent DataRef is stored at construction,
 * and the no-argument form uses EMPTY_DATA_REF.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class ConnectorTypeXmlToTree  {

    private final DataRef parentDataRef;

    public ConnectorTypeXmlToTree(DataRef parentDataRef) {
        this.parentDataRef = parentDataRef;
    }

    public ConnectorTypeXmlToTree() {
        this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
    }

    public ConnectorTypeTree importFull(Element connectorTypeXml) {

        ConnectorTypeTree connectorTypeTree = new ConnectorTypeTree();
        // A missing name attribute gives the empty string, as DOM getAttribute does.
        String name = connectorTypeXml.getAttribute("name");
        connectorTypeTree.setName(name);

        // Only description children are read and other tags are skipped; with several description
        // elements the last one wins, so "a" then "b" leaves "b".
        for (Element element : XmlElementReader.getChildElements(connectorTypeXml)) {
            String tagName = element.getTagName(); 
            if (tagName.equals("description")) {
                connectorTypeTree.setDescription(XmlElementReader.getElementText(element));
            }
        }

        return connectorTypeTree;
    }

}
