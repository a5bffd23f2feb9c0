/*
 * Builds a DataElementTypeTree from a DOM element by taking the name attribute as the tree's name
 * and the text of a description child as its description.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class DataElementTypeXmlToTree {

    private final DataRef parentDataRef;

    public DataElementTypeXmlToTree(DataRef parentDataRef) {
        this.parentDataRef = parentDataRef;
    }

    public DataElementTypeXmlToTree() {
        parentDataRef = NullDataRef.EMPTY_DATA_REF;
    }

    public DataElementTypeTree importFull(Element dataElementTypeXml) {

        DataElementTypeTree dataElementTypeTree = new DataElementTypeTree();
        String name = dataElementTypeXml.getAttribute("name");
        dataElementTypeTree.setName(name);

        // Child elements with any other tag are skipped. If several description children appear,
        // each one overwrites the last, so the final one read is kept.
        for (Element element : XmlElementReader.getChildElements(dataElementTypeXml)) {

            String tagName = element.getTagName();

            if (tagName.equals("description")) {
                dataElementTypeTree.setDescription(XmlElementReader.getElementText(element));
            }

        }

        return dataElementTypeTree;

    }

}
