package net.pellenor.expansion;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

/**
 * Convert XML elements to a DataResourceTree object.
 */
public class DataResourceXmlToTree {
    /**
     * The owner of the imported tree. The no-argument constructor sets EMPTY_DATA_REF.
     */
    private final DataRef parentDataRef;

    // ========================== Setup Methods ==========================

    /**
     * Imports a DataResourceTree from an xml element.
     *
     * @param parentDataRef The DataRef of the parent element that the returned DataResourceTree belongs to.
     */
    public DataResourceXmlToTree(DataRef parentDataRef) {
        this.parentDataRef = parentDataRef;
    }

    /**
     * Imports a DataResourceTree from an xml element.
     */
    public DataResourceXmlToTree() {
        // Top-level trees have no parent, so the empty DataRef is used.
        this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
    }

    /**
     * Get the full DataResourceTree object from the xml corresponding to a DataResourceTree object.
     *
     * @param dataResourceXml The xml element corresponding to the DataResourceTree object.
     * @return The newly created DataResourceTree corresponding to the xml.
     */
    public DataResourceTree importFull(Element dataResourceXml) {
        // The id is not read from XML and keeps the tree's default; the expansion resource is the parent.
        final DataResourceTree dataResourceTree = new DataResourceTree();
        dataResourceTree.setExpansionResource(parentDataRef);

        // Process each element in DataResource xml
        for (Element element : XmlElementReader.getChildElements(dataResourceXml)) {
            String tagName = element.getTagName();
            if (tagName.equals("path")) {
                dataResourceTree.setPath(XmlElementReader.getElementText(element));
            } else if (tagName.equals("elementTypeCanonicalName")) {
                dataResourceTree.setElementTypeCanonicalName(XmlElementReader.getElementText(element));
            }
        }

        return (dataResourceTree);
    }

}
