/*
 * Turns one option XML element into a tree. The name comes from the name attribute, the option
 * type from an applicationInstanceOptionType child parsed into a DataRef by
 * ApplicationInstanceOptionTypeDataRefXmlReader, and the value from the text of a value child.
 * Other tags are ignored. A repeated tag overwrites the earlier result, so the last occurrence
 * wins; with no type child, setApplicationInstanceOptionType is never called.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class ApplicationInstanceOptionXmlToTree {
    private final DataRef parentDataRef;

    public ApplicationInstanceOptionXmlToTree(DataRef parentDataRef) {
        this.parentDataRef = parentDataRef;
    }
    public ApplicationInstanceOptionXmlToTree() {
        this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
    }

    public ApplicationInstanceOptionTree importFull(Element applicationInstanceOptionXml)  {
        ApplicationInstanceOptionTree applicationInstanceOptionTree = new ApplicationInstanceOptionTree();
        // DOM getAttribute gives the empty string, not null, when name is absent.
        String name = applicationInstanceOptionXml.getAttribute("name");
        applicationInstanceOptionTree.setName(name);
        // Created once per element and reused for every type child the loop meets.
        ApplicationInstanceOptionTypeDataRefXmlReader applicationInstanceOptionTypeRefReader = new ApplicationInstanceOptionTypeDataRefXmlReader();

        for( Element childXml : XmlElementReader.getChildElements(applicationInstanceOptionXml) ) {
            String tagName = childXml.getTagName();
            if( tagName.equals("applicationInstanceOptionType") ) {
                DataRef applicationInstanceOptionTypeDataRef = applicationInstanceOptionTypeRefReader.parseDataRef(childXml);
                applicationInstanceOptionTree.setApplicationInstanceOptionType(applicationInstanceOptionTypeDataRef);
            } else if( tagName.equals("value") ) {
                applicationInstanceOptionTree.setValue(XmlElementReader.getElementText(childXml));
            }
        }
        return applicationInstanceOptionTree;
    }
}
