/*
 * Converts one finderOption DOM element into a FinderOptionTree, taking the name from its
 * attribute and the value and option type from its child elements. FinderOptionXmlReader calls
 * importFull once for a single file, and once for each child of a finderOptions group file.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class FinderOptionXmlToTree {
    private final DataRef parentDataRef;

    public FinderOptionXmlToTree(DataRef parentDataRef) {
        this.parentDataRef = parentDataRef;
    }

    public FinderOptionXmlToTree() {
        this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
    }

    /**
     * Reads a finderOption element into a FinderOptionTree
     *
     * @param finderOptionXml
     * @return FinderOptionTree
     */
    public FinderOptionTree importFull(Element finderOptionXml) {

        FinderOptionTree finderOptionTree = new FinderOptionTree();

        String name = finderOptionXml.getAttribute("name");
        finderOptionTree.setName(name);

        FinderOptionTypeDataRefXmlReader finderOptionTypeDataRefXmlReader = new FinderOptionTypeDataRefXmlReader();

        // Children are matched by tag name, and unrecognised tags are skipped. If a tag repeats,
        // the later element overwrites the value set by the earlier one.
        for (Element element : XmlElementReader.getChildElements(finderOptionXml)) {
            String tagName = element.getTagName();

            if (tagName.equals("value")) {
                finderOptionTree.setValue(XmlElementReader.getElementText(element));
            } else if (tagName.equals("finderOptionType")) {
                finderOptionTree.setFinderOptionType(finderOptionTypeDataRefXmlReader.parseDataRef(element));
            }
        }

        return finderOptionTree;
    }
}
