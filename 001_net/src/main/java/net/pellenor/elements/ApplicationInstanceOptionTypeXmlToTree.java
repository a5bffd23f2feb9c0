/*
 * Turns one option-type XML element into a tree. The name comes from the name attribute, and the
 * text of a description child becomes the description. Children with other tags are skipped, and
 * if several description children appear the last one wins, because each overwrites the previous
 * value.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class ApplicationInstanceOptionTypeXmlToTree {
    private final DataRef parentDataRef;

    public ApplicationInstanceOptionTypeXmlToTree(DataRef parentDataRef) {
        this.parentDataRef = parentDataRef;
    }
    public ApplicationInstanceOptionTypeXmlToTree() {
        this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
    }

    public ApplicationInstanceOptionTypeTree importFull(Element applicationInstanceOptionTypeXml)  {
        ApplicationInstanceOptionTypeTree applicationInstanceOptionTypeTree = new ApplicationInstanceOptionTypeTree();
        // A missing attribute yields the empty string from DOM getAttribute, never null.
        String name = applicationInstanceOptionTypeXml.getAttribute("name");
        applicationInstanceOptionTypeTree.setName(name);

        for( Element childXml : XmlElementReader.getChildElements(applicationInstanceOptionTypeXml) ) {
            String tagName = childXml.getTagName();
            if( tagName.equals("description") ) {
                applicationInstanceOptionTypeTree.setDescription(XmlElementReader.getElementText(childXml));
            }
        }
        return applicationInstanceOptionTypeTree;
    }
}
