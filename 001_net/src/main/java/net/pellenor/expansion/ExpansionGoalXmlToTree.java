/*
 * Builds an ExpansionGoalTree from a DOM element. It first reads the name attribute, then sends
 * each child element, by tag, to one of three container importers. Each importer makes a child
 * converter from the goal's DataRef and turns every element inside the container into a child
 * tree. Child tags that match none of the three are skipped without error.
 */
package net.pellenor.expansion;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

/**
 * Utility for importing ExpansionGoalTree objects from XML.
 */
public class ExpansionGoalXmlToTree {

    /**
     * Set only by the constructors; the no-argument one supplies NullDataRef.EMPTY_DATA_REF in
     * place of a caller's reference.
     */
    private final DataRef parentDataRef;

    /**
     * Initialize the ExpansionGoalXmlToTree.
     * @param parentDataRef reference to the data tree parent.
     */
    public ExpansionGoalXmlToTree(DataRef parentDataRef) {
        this.parentDataRef = parentDataRef;
    }

    /**
     * Initialize the ExpansionGoalXmlToTree.
     */
    public ExpansionGoalXmlToTree() {
        this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
    }

    /**
     * Fully import an XML element representation of an ExpansionGoalTree.
     * @param expansionGoalXml the XML element representation of the ExpansionGoalTree.
     * @return an initialized ExpansionGoalTree.
     */
    public ExpansionGoalTree importFull(Element expansionGoalXml) {
        final ExpansionGoalTree expansionGoalTree = new ExpansionGoalTree();

        // By the DOM standard, getAttribute returns an empty string rather than null when the
        // attribute is absent.
        final String name = expansionGoalXml.getAttribute("name");

        // The name is set before any child is imported, so each getDataRef() passed to a child
        // converter is taken from the tree after its name is in place.
        expansionGoalTree.setName(name);

        // Children are visited in document order, and each branch calls a setter rather than
        // appending. If expansionTargetElements appears twice, with 2 and then 3 children, the
        // tree ends with the 3 from the later container.
        for (Element element : XmlElementReader.getChildElements(expansionGoalXml)) {
            final String tagName = element.getTagName();

            if (tagName.equals("expansionTargetElements")) {
                expansionGoalTree.setExpansionTargetElements(importExpansionTargetElements(element, expansionGoalTree));
            } else if (tagName.equals("expansionTargetElementTypes")) {
                expansionGoalTree.setExpansionTargetElementTypes(importExpansionTargetElementTypes(element, expansionGoalTree));
            } else if (tagName.equals("expansionTargetExpanders")) {
                expansionGoalTree.setExpansionTargetExpanders(importExpansionTargetExpanders(element, expansionGoalTree));
            }
        }

        return expansionGoalTree;
    }

    /**
     * Returns a new list, possibly empty when the container has no child elements, never null; one
     * converter handles every entry of this container.
     */
    private List<ExpansionTargetElementTree> importExpansionTargetElements(Element containerElement, ExpansionGoalTree expansionGoalTree) {
        final List<ExpansionTargetElementTree> expansionTargetElementTreeList = new ArrayList<>();

        // The goal's DataRef goes to the converter's constructor, the same way this class's own
        // constructor takes a parent DataRef.
        final ExpansionTargetElementXmlToTree expansionTargetElementXmlToTree = new ExpansionTargetElementXmlToTree(expansionGoalTree.getDataRef());
        // Only element children are read, one tree per element, in document order.
        for (Element element : XmlElementReader.getChildElements(containerElement)) {
            final ExpansionTargetElementTree expansionTargetElementTree = expansionTargetElementXmlToTree.importFull(element);
            expansionTargetElementTreeList.add(expansionTargetElementTree);
        }

        return expansionTargetElementTreeList;
    }

    /**
     * Same pattern as importExpansionTargetElements, for element types.
     */
    private List<ExpansionTargetElementTypeTree> importExpansionTargetElementTypes(Element containerElement, ExpansionGoalTree expansionGoalTree) {
        final List<ExpansionTargetElementTypeTree> expansionTargetElementTypeTreeList = new ArrayList<>();

        final ExpansionTargetElementTypeXmlToTree expansionTargetElementTypeXmlToTree = new ExpansionTargetElementTypeXmlToTree(expansionGoalTree.getDataRef());
        for (Element element : XmlElementReader.getChildElements(containerElement)) {
            final ExpansionTargetElementTypeTree expansionTargetElementTypeTree = expansionTargetElementTypeXmlToTree.importFull(element);
            expansionTargetElementTypeTreeList.add(expansionTargetElementTypeTree);
        }

        return expansionTargetElementTypeTreeList;
    }

    /**
     * Same pattern again, for expanders.
     */
    private List<ExpansionTargetExpanderTree> importExpansionTargetExpanders(Element containerElement, ExpansionGoalTree expansionGoalTree) {
        final List<ExpansionTargetExpanderTree> expansionTargetExpanderTreeList = new ArrayList<>();

        final ExpansionTargetExpanderXmlToTree expansionTargetExpanderXmlToTree = new ExpansionTargetExpanderXmlToTree(expansionGoalTree.getDataRef());
        for (Element element : XmlElementReader.getChildElements(containerElement)) {
            final ExpansionTargetExpanderTree expansionTargetExpanderTree = expansionTargetExpanderXmlToTree.importFull(element);
            expansionTargetExpanderTreeList.add(expansionTargetExpanderTree);
        }

        return expansionTargetExpanderTreeList;
    }

}
