package net.pellenor.expansion;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

/**
 * Builds a tree from one element, reading the "name" attribute and the expansionGoal child. DOM
 * getAttribute returns "" when it is absent.
 */
public class ExpansionTargetElementXmlToTree
{
    private final DataRef parentDataRef;

    public ExpansionTargetElementXmlToTree(final DataRef parentDataRef) {
        this.parentDataRef = parentDataRef;
    }

    public ExpansionTargetElementXmlToTree() {
        // The no-argument form uses EMPTY_DATA_REF as parent.
        this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
    }

    public ExpansionTargetElementTree importFull(final Element expansionTargetElementXml) {
        ExpansionTargetElementTree expansionTargetElementTree = new ExpansionTargetElementTree();

        String name = expansionTargetElementXml.getAttribute("name");
        expansionTargetElementTree.setName(name);
        // The goal is the parent unless an expansionGoal child names one.
        expansionTargetElementTree.setExpansionGoal(parentDataRef);

        ExpansionGoalDataRefXmlReader expansionGoalDataRefXmlReader = new ExpansionGoalDataRefXmlReader();
        for (Element element : XmlElementReader.getChildElements(expansionTargetElementXml)) {
            String tagName = element.getTagName();
            if (tagName.equals("expansionGoal")) {
                expansionTargetElementTree.setExpansionGoal(expansionGoalDataRefXmlReader.parseDataRef(element));
            }
        }

        return expansionTargetElementTree;
    }
}
