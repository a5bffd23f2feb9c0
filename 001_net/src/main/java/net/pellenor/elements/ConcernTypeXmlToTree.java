/*
 * Builds one ConcernTypeTree from a concern type element. The name comes from the element's name
 * attribute and the description from a child description element.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class ConcernTypeXmlToTree {

    private final DataRef parentDataRef;

    public ConcernTypeXmlToTree(DataRef parentDataRef) {
        this.parentDataRef = parentDataRef;
    }

    public ConcernTypeXmlToTree() {
        this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
    }

    public ConcernTypeTree importFull(Element concernTypeXml) {
        ConcernTypeTree concernTypeTree = new ConcernTypeTree();
        // Per DOM getAttribute, a missing name attribute yields an empty string, not null.
        String name = concernTypeXml.getAttribute("name");
        concernTypeTree.setName(name);

        // Child tags other than description are ignored. If several description children exist the
        // last one wins; with none, the description is never set.
        for(Element element : XmlElementReader.getChildElements(concernTypeXml)) {
            String tagName = element.getTagName();
            if(tagName.equals("description")) {
                concernTypeTree.setDescription(XmlElementReader.getElementText(element));
            }
        }

        return concernTypeTree;
    }

}
