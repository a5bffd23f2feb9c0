/*
 * Converts one expand-base XML element into an ExpandBaseTree. The "name" attribute sets the name,
 * and each recognised child element fills one property. Nested nsfBase and subspace references are
 * parsed by their own DataRef readers. Unrecognised tags are ignored, and a repeated tag
 * overwrites the earlier value, so the last occurrence wins.
 */
package net.pellenor.settings;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class ExpandBaseXmlToTree {
    /**
     * Holds the parent reference given at construction, or NullDataRef.EMPTY_DATA_REF from the
     * no-argument constructor. importFull does not read it.
     */
    private final DataRef parentDataRef;

    public ExpandBaseXmlToTree(DataRef parentDataRef) {
        this.parentDataRef = parentDataRef;
    }

    public ExpandBaseXmlToTree() {
        this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
    }

    public ExpandBaseTree importFull(Element expandBaseXml) {
        ExpandBaseTree expandBaseTree = new ExpandBaseTree();
        // Under the DOM contract, a missing name attribute gives an empty string rather than null.
        String name = expandBaseXml.getAttribute("name");

        expandBaseTree.setName(name);

        NsfBaseDataRefXmlReader nsfBaseDataRefXmlReader = new NsfBaseDataRefXmlReader();
        SubspaceDataRefXmlReader subspaceDataRefXmlReader = new SubspaceDataRefXmlReader();

        // Tags are matched exactly and case-sensitively, so for example <ShortName> would be
        // skipped.
        for (Element element : XmlElementReader.getChildElements(expandBaseXml)) {
            String tagName = element.getTagName();

            if (tagName.equals("shortName")) {
                expandBaseTree.setShortName(XmlElementReader.getElementText(element));
            } else if (tagName.equals("nsfBase")) {
                expandBaseTree.setNsfBase(nsfBaseDataRefXmlReader.parseDataRef(element));
            } else if (tagName.equals("subspace")) {
                expandBaseTree.setSubspace(subspaceDataRefXmlReader.parseDataRef(element));
            } else if (tagName.equals("baseRoot")) {
                expandBaseTree.setBaseRoot(XmlElementReader.getElementText(element));
            } else if (tagName.equals("useAppId")) {
                expandBaseTree.setUseAppId(XmlElementReader.getElementBoolean(element));
            } else if (tagName.equals("description")) {
                expandBaseTree.setDescription(XmlElementReader.getElementText(element));
            }
        }

        return expandBaseTree;
    }
}
