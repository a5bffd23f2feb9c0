/*
 * Maps one operation XML element to an operation tree, reading only its name attribute.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class OperationXmlToTree {

    /**
     * Holds the parent reference given to the constructor, or the empty DataRef when the
     * no-argument constructor is used.
     */
    private final DataRef parentDataRef;

    public OperationXmlToTree(DataRef parentReport) {
        this.parentDataRef = parentReport;
    }

    public OperationXmlToTree() {
        this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
    }

    public OperationTree importFull(Element operationXml) {
        OperationTree operation = new OperationTree();

        // Under DOM rules, a missing name attribute gives the empty string, not null.
        String name = operationXml.getAttribute("name");
        operation.setName(name);
        
        // DataRef Reader

        // read operation elements

        for (Element operationElement : XmlElementReader.getChildElements(operationXml)) {
            String elmName  = operationElement.getTagName();
        }

        return operation;
    }

}
