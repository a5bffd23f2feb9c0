/*
 * Reads an ExpandedExpansionResource XML element into a tree. The expansion link comes from the
 * parent DataRef given at construction, and only the expansionResource child is read from the XML.
 */
package net.pellenor.expansion;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

@SuppressWarnings("unused")
public class ExpandedExpansionResourceXmlToTree {

    /**
     * Set as the expansion on every tree this instance imports; the no-argument constructor uses
     * NullDataRef.EMPTY_DATA_REF.
     */
    private final DataRef parentDataRef;


    public ExpandedExpansionResourceXmlToTree(DataRef parentDataRef) {
        this.parentDataRef = parentDataRef;
    }

    public ExpandedExpansionResourceXmlToTree() {
        this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
    }


    public ExpandedExpansionResourceTree importFull(Element expandedExpansionResourceXml) {
        ExpandedExpansionResourceTree expandedExpansionResourceTree = new ExpandedExpansionResourceTree();
        // The id and name are not read from the element and keep their defaults of 0 and "".
        expandedExpansionResourceTree.setExpansion(parentDataRef);


        ExpansionResourceDataRefXmlReader expansionResourceDataRefXmlReader = new ExpansionResourceDataRefXmlReader();

        for (Element element : XmlElementReader.getChildElements(expandedExpansionResourceXml)) {

            String tagName = element.getTagName();

            // Other child tags are ignored; if several expansionResource children appear, the last
            // one wins.
            if (tagName.equals("expansionResource")) {
                expandedExpansionResourceTree.setExpansionResource(expansionResourceDataRefXmlReader.parseDataRef(element));
            }
        }

        return expandedExpansionResourceTree;
    }

}
