package net.pellenor.expansion;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

/**
 * Builds a tree from one element, reading only the "name" attribute, under its parent goal. DOM
 * getAttribute returns "" when it is absent, giving an empty name.
 */
public class ExpansionTargetElementTypeXmlToTree
{
    private final DataRef parentDataRef;

    public ExpansionTargetElementTypeXmlToTree(final DataRef parentDataRef) {
        this.parentDataRef = parentDataRef;
    }

    public ExpansionTargetElementTypeXmlToTree() {
        // Without a parent, EMPTY_DATA_REF is used.
        this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
    }

    public ExpansionTargetElementTypeTree importFull(final Element expansionTargetElementTypeXml) {
        ExpansionTargetElementTypeTree expansionTargetElementTypeTree = new ExpansionTargetElementTypeTree();

        String name = expansionTargetElementTypeXml.getAttribute("name");
        expansionTargetElementTypeTree.setName(name);
        expansionTargetElementTypeTree.setExpansionGoal(parentDataRef);

        // Child elements are visited, but none sets a field; the expansionGoal is the parent.
        for (Element element : XmlElementReader.getChildElements(expansionTargetElementTypeXml)) {
            String tagName = element.getTagName();
        }

        return expansionTargetElementTypeTree;
    }
}
