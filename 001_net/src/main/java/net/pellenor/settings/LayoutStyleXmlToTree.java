/*
 * Builds a LayoutStyleTree from one layout style XML element, copying its name attribute and the
 * text of its description children.
 */
package net.pellenor.settings;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class LayoutStyleXmlToTree {
    private final DataRef parentDataRef;

    public LayoutStyleXmlToTree(DataRef parentDataRef) {
        this.parentDataRef = parentDataRef;
    }

    public LayoutStyleXmlToTree() {
        parentDataRef = NullDataRef.EMPTY_DATA_REF;
    }

    public LayoutStyleTree importFull(Element layoutStyleXml) {
        LayoutStyleTree layoutStyleTree = new LayoutStyleTree();


        // DOM getAttribute returns an empty string rather than null when the attribute is absent,
        // so the tree gets an empty name in that case.
        String name = layoutStyleXml.getAttribute("name");
        layoutStyleTree.setName(name);

        // Tags other than description are ignored. If several description children exist, each
        // overwrites the previous one and the last wins.
        for (Element element : XmlElementReader.getChildElements(layoutStyleXml)) {
            String tagName = element.getTagName();
            if (tagName.equals("description")) {

                layoutStyleTree.setDescription(XmlElementReader.getElementText(element));
            }
        }


        return layoutStyleTree;
    }
}
