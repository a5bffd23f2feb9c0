package net.pellenor.expansion;

import java.util.List;

import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

/**
 * Utility for exporting ExpansionGoalTree objects to XML.
 */
public class ExpansionGoalTreeToXml {

    /**
     * Every element is created through this one builder, and child exporters get the same builder.
     * DOM appendChild only accepts nodes that belong to the same document as the parent.
     */
    private final ElementBuilder elementBuilder;

    /**
     * Defaults to "expansionGoal". setTagName changes it only for exports made after the call.
     */
    private String tagName;

    /**
     * Initialize the exporter.
     * @param elementBuilder the ElementBuilder that will be used by this exporter.
     */
    public ExpansionGoalTreeToXml(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
        tagName = "expansionGoal";
    }

    /**
     * Export an ExpansionGoalTree in full; return XML representation.
     * @param expansionGoalTree the ExpansionGoalTree to be exported.
     * @return the XML-based representation of the ExpansionGoalTree that has been exported.
     */
    public Element exportFull(ExpansionGoalTree expansionGoalTree) {
        // The three containers are always appended, in this order: target elements, element types,
        // expanders. An empty list still yields an empty container element. A null list throws
        // NullPointerException in the export loop.
        final Element expansionGoalXml = exportDetails(expansionGoalTree);
        expansionGoalXml.appendChild(exportExpansionTargetElements(expansionGoalTree.getExpansionTargetElements()));
        expansionGoalXml.appendChild(exportExpansionTargetElementTypes(expansionGoalTree.getExpansionTargetElementTypes()));
        expansionGoalXml.appendChild(exportExpansionTargetExpanders(expansionGoalTree.getExpansionTargetExpanders()));

        return expansionGoalXml;
    }

    /**
     * Export an ExpansionGoalTree minus subcollections; return XML representation.
     * @param expansionGoalTree the ExpansionGoalTree to be exported.
     * @return the XML-based representation of the ExpansionGoalTree that has been exported.
     */
    public Element exportKernel(ExpansionGoalTree expansionGoalTree) {
        // Only the name element, with no container children. The directory writer uses this
        // because the child trees go into their own subdirectories.
        return exportDetails(expansionGoalTree);
    }

    public Element exportDetails(ExpansionGoalTree expansionGoalTree) {
        // The element takes the current tagName and carries the goal's name.
        final Element expansionGoalXml = elementBuilder.createDataElement(tagName, expansionGoalTree.getName());

        return expansionGoalXml;
    }

    /**
     * Set tagName to be used for the element that represents each ExpansionGoalTree.
     * @param tagName element tag name.
     */
    public void setTagName(String tagName) {
        // Affects only the root goal element. The container tag names are fixed.
        this.tagName = tagName;
    }

    private Element exportExpansionTargetElements(List<ExpansionTargetElementTree> expansionTargetElementTreeList) {
        // This tag must match the one ExpansionGoalXmlToTree looks for, or the list is dropped on
        // import.
        final Element containerElement = elementBuilder.createElement("expansionTargetElements");

        // One child exporter serves the whole list. Children are appended in list order.
        final ExpansionTargetElementTreeToXml expansionTargetElementTreeToXml = new ExpansionTargetElementTreeToXml(elementBuilder);
        for (ExpansionTargetElementTree expansionTargetElementTree : expansionTargetElementTreeList) {
            containerElement.appendChild(expansionTargetElementTreeToXml.exportFull(expansionTargetElementTree));
        }

        return containerElement;
    }

    private Element exportExpansionTargetElementTypes(List<ExpansionTargetElementTypeTree> expansionTargetElementTypeTreeList) {
        final Element containerElement = elementBuilder.createElement("expansionTargetElementTypes");

        final ExpansionTargetElementTypeTreeToXml expansionTargetElementTypeTreeToXml = new ExpansionTargetElementTypeTreeToXml(elementBuilder);
        for (ExpansionTargetElementTypeTree expansionTargetElementTypeTree : expansionTargetElementTypeTreeList) {
            containerElement.appendChild(expansionTargetElementTypeTreeToXml.exportFull(expansionTargetElementTypeTree));
        }

        return containerElement;
    }

    private Element exportExpansionTargetExpanders(List<ExpansionTargetExpanderTree> expansionTargetExpanderTreeList) {
        final Element containerElement = elementBuilder.createElement("expansionTargetExpanders");

        final ExpansionTargetExpanderTreeToXml expansionTargetExpanderTreeToXml = new ExpansionTargetExpanderTreeToXml(elementBuilder);
        for (ExpansionTargetExpanderTree expansionTargetExpanderTree : expansionTargetExpanderTreeList) {
            containerElement.appendChild(expansionTargetExpanderTreeToXml.exportFull(expansionTargetExpanderTree));
        }

        return containerElement;
    }

}
