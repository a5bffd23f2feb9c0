/*
 * Maps one modelExtension DOM element onto a new ModelExtensionTree. The name comes from the name
 * attribute, and child elements are matched by tag: parent goes through the expandable-element
 * data-ref reader and elementTypeCanonicalName is read as text.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class ModelExtensionXmlToTree {

    private final DataRef parentDataRef;

    public ModelExtensionXmlToTree(DataRef parentDataRef) {
        this.parentDataRef = parentDataRef;
    }

    public ModelExtensionXmlToTree() {
        this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
    }

    // public interface
    public ModelExtensionTree importFull(Element modelExtensionXml) {
        ModelExtensionTree modelExtensionTree = new ModelExtensionTree();

        // Per DOM, a missing name attribute gives the empty string, not null.
        String name = modelExtensionXml.getAttribute("name");
        modelExtensionTree.setName(name);

        ExpandableElementDataRefXmlReader expandableElementDataRefXmlReader = new ExpandableElementDataRefXmlReader();
        // Tags may come in any order. Unknown tags are skipped, a repeated tag overwrites the
        // earlier value, and a missing tag leaves the tree's default.
        for (Element element : XmlElementReader.getChildElements(modelExtensionXml)) {
            String tagName = element.getTagName();
            if (tagName.equals("parent")) modelExtensionTree.setParent(expandableElementDataRefXmlReader.parseDataRef(element));
            else if (tagName.equals("elementTypeCanonicalName")) modelExtensionTree.setElementTypeCanonicalName(XmlElementReader.getElementText(element));
        }
        return modelExtensionTree;
    }

}
