/*
 * Builds an ApplicationOptionTypeTree from its XML element. The name comes from the name attribute
 * and the description from a description child element; all other children are ignored.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class ApplicationOptionTypeXmlToTree  {
    private final DataRef parentDataRef;

    public ApplicationOptionTypeXmlToTree(DataRef parentDataRef) {
        this.parentDataRef = parentDataRef;
    }

    public ApplicationOptionTypeXmlToTree() {
        this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
    }

    public ApplicationOptionTypeTree importFull(Element applicationOptionTypeXml) {
        ApplicationOptionTypeTree applicationOptionTypeTree = new ApplicationOptionTypeTree();
        // DOM getAttribute returns an empty string, not null, when the attribute is missing, so an
        // element without a name gives a tree whose name is empty.
        String name = applicationOptionTypeXml.getAttribute("name");
        applicationOptionTypeTree.setName(name);
        for (Element element : XmlElementReader.getChildElements(applicationOptionTypeXml)) {
            String tagName = element.getTagName();
            // If several description children appear, each one overwrites the last, so the final
            // one wins.
            if (tagName.equals("description")) {
                applicationOptionTypeTree.setDescription(XmlElementReader.getElementText(element));
            }
        }
        return applicationOptionTypeTree;
    }
}
