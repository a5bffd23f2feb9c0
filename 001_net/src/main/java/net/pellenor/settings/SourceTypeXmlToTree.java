/*
 * Maps one source type XML element to a tree: the name attribute gives the name, and subdir and
 * description children give their text, while any other child is ignored.
 */
package net.pellenor.settings;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class SourceTypeXmlToTree {

    /**
     * Parent reference given by the caller; the no-argument constructor uses the shared empty
     * reference instead.
     */
    private final DataRef parentDataRef;

    public SourceTypeXmlToTree(DataRef parentDataRef) {
        this.parentDataRef = parentDataRef;
    }

    public SourceTypeXmlToTree() {
        this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
    }

    public SourceTypeTree importFull(Element sourceTypeXml) {

        SourceTypeTree sourceTypeTree = new SourceTypeTree();
        String name = sourceTypeXml.getAttribute("name");
        sourceTypeTree.setName(name);

        // A repeated subdir or description child overwrites the earlier value, so the last one
        // wins.
        for (Element element : XmlElementReader.getChildElements(sourceTypeXml)) {
            String tagName = element.getTagName();

            if (tagName.equals("subdir")) {
                sourceTypeTree.setSubdir(XmlElementReader.getElementText(element));
            } else if (tagName.equals("description")) {
                sourceTypeTree.setDescription(XmlElementReader.getElementText(element));
            }
        }

        return sourceTypeTree;
    }
}
