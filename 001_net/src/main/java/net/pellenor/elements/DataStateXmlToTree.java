/*
 * Converts a DataState XML element into a DataStateTree using only its name attribute. The id and
 * data element keep the tree's defaults.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class DataStateXmlToTree
{
    /**
     * The parent reference comes from the caller; the no-argument constructor uses the shared
     * empty reference.
     */
    private final DataRef parentDataRef;

    public DataStateXmlToTree(DataRef parentDataRef)
    {
        this.parentDataRef = parentDataRef;
    }

    public DataStateXmlToTree()
    {
        this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
    }

    public DataStateTree importFull(Element dataStateXml)
    {
        DataStateTree dataStateTree = new DataStateTree();
        String name = dataStateXml.getAttribute("name");
        dataStateTree.setName(name);
        for (Element element : XmlElementReader.getChildElements(dataStateXml))
        {
            element.getTagName();
        }
        return dataStateTree;
    }
}
