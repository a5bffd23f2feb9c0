/*
 * Turns an ExpansionTargetExpanderTree into an XML data element whose tag defaults to
 * expansionTargetExpander and whose value is the tree name. exportFull and exportKernel both
 * delegate to exportDetails and so produce the same element, which carries neither the id nor the
 * expansion goal.
 */
package net.pellenor.expansion;

import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class ExpansionTargetExpanderTreeToXml {

    private final ElementBuilder elementBuilder;

    // can be overridden through setTagName
    private String tagName;

    public ExpansionTargetExpanderTreeToXml(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
        tagName = "expansionTargetExpander";
    }

    public Element exportFull(ExpansionTargetExpanderTree expansionTargetExpanderTree) {
        return exportDetails(expansionTargetExpanderTree);
    }

    public Element exportKernel(ExpansionTargetExpanderTree expansionTargetExpanderTree) {
        return exportDetails(expansionTargetExpanderTree);
    }

    public Element exportDetails(ExpansionTargetExpanderTree expansionTargetExpanderTree) {
        Element expansionTargetExpanderXml = elementBuilder.createDataElement(
            tagName,
            expansionTargetExpanderTree.getName()
        );

        return expansionTargetExpanderXml;
    }

    /**
     * A new tag applies only to elements exported after this call.
     */
    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

}
