/*
 * Builds an ApplicationOptionTree from its XML element. The name comes from the name attribute,
 * the option type from an applicationOptionType child parsed into a DataRef, and the value from
 * the text of a value child. Children with any other tag are skipped.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class ApplicationOptionXmlToTree  {
    private final DataRef parentDataRef;

    public ApplicationOptionXmlToTree(DataRef parentDataRef) {
        this.parentDataRef = parentDataRef;
    }

    public ApplicationOptionXmlToTree() {
        this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
    }

    public ApplicationOptionTree importFull(Element applicationOptionXml) {
        ApplicationOptionTree applicationOptionTree = new ApplicationOptionTree();
        String name = applicationOptionXml.getAttribute("name");
        applicationOptionTree.setName(name);
        // One reader serves every child, since it has no fields.
        ApplicationOptionTypeDataRefXmlReader applicationOptionTypeDataRefXmlReader = new ApplicationOptionTypeDataRefXmlReader();
        for (Element element : XmlElementReader.getChildElements(applicationOptionXml)) {
            String tagName = element.getTagName();
            if (tagName.equals("applicationOptionType")) {
                // An applicationOptionType element that counts as undefined yields the shared
                // empty reference rather than a DataRef with a blank name.
                applicationOptionTree.setApplicationOptionType(applicationOptionTypeDataRefXmlReader.parseDataRef(element));
            } else if (tagName.equals("value")) {
                // Repeated value children overwrite one another, so only the last one is kept.
                applicationOptionTree.setValue(XmlElementReader.getElementText(element));
            }
        }
        return applicationOptionTree;
    }
}
