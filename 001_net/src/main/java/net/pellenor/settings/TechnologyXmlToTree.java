/*
 * Builds a TechnologyTree from one technology element: the name attribute becomes the name, and
 * the version, subdir, concernType and description children fill the matching fields.
 */
package net.pellenor.settings;

import net.pellenor.elements.ConcernTypeDataRefXmlReader;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.DataRefXmlReader;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class TechnologyXmlToTree {
    private final DataRef parentDataRef;

    public TechnologyXmlToTree(DataRef parentDataRef) {
        this.parentDataRef = parentDataRef;
    }

    public TechnologyXmlToTree() {
        this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
    }

    public TechnologyTree importFull(Element technologyXml) {
        TechnologyTree technologyTree = new TechnologyTree();
        // DOM returns an empty string for a missing attribute, so the tree is then named "".
        String name = technologyXml.getAttribute("name");
        technologyTree.setName(name);
        ConcernTypeDataRefXmlReader concernTypeDataRefXmlReader = new ConcernTypeDataRefXmlReader();
        // Unknown tags are skipped, a repeated tag overwrites the earlier value, and a missing tag
        // leaves the default empty string or DataRef.
        for (Element element : XmlElementReader.getChildElements(technologyXml)) {
            String tagName = element.getTagName();
            if (tagName.equals("version")) {
                technologyTree.setVersion(XmlElementReader.getElementText(element));
            } else if (tagName.equals("subdir")) {
                technologyTree.setSubdir(XmlElementReader.getElementText(element));
            } else if (tagName.equals("concernType")) {
                // The concernType child is parsed as a reference rather than text, so it stays a
                // DataRef until the composite step resolves it.
                technologyTree.setConcernType(concernTypeDataRefXmlReader.parseDataRef(element));
            } else if (tagName.equals("description")) {
                technologyTree.setDescription(XmlElementReader.getElementText(element));
            }
        }
        return technologyTree;
    }
}
