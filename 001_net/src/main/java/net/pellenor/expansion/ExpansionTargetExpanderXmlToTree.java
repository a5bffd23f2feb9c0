package net.pellenor.expansion;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

/**
 * Converts one expander element into a tree. Only the "name" attribute is copied onto the tree, and
 * the parent is its expansion goal.
 */
public class ExpansionTargetExpanderXmlToTree {
    private final DataRef parentDataRef;

    public ExpansionTargetExpanderXmlToTree(DataRef parentDataRef) {
        this.parentDataRef = parentDataRef;
    }

    public ExpansionTargetExpanderXmlToTree() {
        // With no parent given, the reference is NullDataRef.EMPTY_DATA_REF rather than null.
        this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
    }

    public ExpansionTargetExpanderTree importFull(Element expansionTargetExpanderXml) {
        ExpansionTargetExpanderTree expansionTargetExpanderTree = new ExpansionTargetExpanderTree();
        // DOM getAttribute returns an empty string, not null, when the attribute is absent.
        String name = expansionTargetExpanderXml.getAttribute("name");
        expansionTargetExpanderTree.setName(name);
        expansionTargetExpanderTree.setExpansionGoal(parentDataRef);
        for(Element element:  XmlElementReader.getChildElements(expansionTargetExpanderXml)) {
            String elementName = element.getTagName();
        }

        return expansionTargetExpanderTree;
    }
}
