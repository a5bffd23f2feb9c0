/*
 * Turns a data registry XML element into a DataRegistryTree; importFull builds a new tree for each
 * element it is given and walks that element's child elements.
 */
package net.pellenor.expansion;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class DataRegistryXmlToTree {
    private final DataRef parentDataRef;

    public DataRegistryXmlToTree(DataRef parentDataRef) {
        this.parentDataRef = parentDataRef;
    }

    public DataRegistryXmlToTree() {
        // The no-argument form uses the shared empty data ref as parent.
        this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
    }

    public DataRegistryTree importFull(Element dataRegistryXml) {
        DataRegistryTree dataRegistryTree = new DataRegistryTree();

        for (Element element : XmlElementReader.getChildElements(dataRegistryXml)) {
            String tagName = element.getTagName();
        }

        return dataRegistryTree;
    }
}
