/*
 * Converts a DOM element that describes an element type into an ElementTypeTree. The tree's name
 * comes from the element's name attribute, and its options, component and canonicalName come from
 * the child elements with those tag names. Each child of options is turned into an option tree by
 * its own OptionXmlToTree.
 */
package net.pellenor.elements;

import java.util.List;
import java.util.stream.Collectors;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class ElementTypeXmlToTree {

    private final DataRef parentDataRef;


    public ElementTypeXmlToTree(DataRef parentDataRef) {
        this.parentDataRef = parentDataRef;
    }


    public ElementTypeXmlToTree() {
        // With no parent reference given, the field holds NullDataRef.EMPTY_DATA_REF rather than
        // null.
        this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
    }


    public ElementTypeTree importFull(Element elementTypeXml) {
        ElementTypeTree elementTypeTree = new ElementTypeTree();
        String name = elementTypeXml.getAttribute("name");
        elementTypeTree.setName(name);

        // Only direct child elements are checked, in document order. A child whose tag is none of
        // the three names below is ignored, so extra or unknown tags never cause a failure.
        for (Element element : XmlElementReader.getChildElements(elementTypeXml)) {
            String tagName = element.getTagName();

            if (tagName.equals("options")) {
                // Each child of the options element becomes one list entry, in document order; an
                // empty options element gives an empty list.
                elementTypeTree.setOptions(XmlElementReader.getChildElements(element).stream()
                    .map(optionElement -> new OptionXmlToTree().importFull(optionElement))
                    .collect(Collectors.toList()));
            }
            else if (tagName.equals("component")) {
                // component and canonicalName are stored as the element's text and are not parsed
                // further.
                elementTypeTree.setComponent(XmlElementReader.getElementText(element));
            }
            else if (tagName.equals("canonicalName")) {
                elementTypeTree.setCanonicalName(XmlElementReader.getElementText(element));
            }
        }
        return elementTypeTree;
    }

}
