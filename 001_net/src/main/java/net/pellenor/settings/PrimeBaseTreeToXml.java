/*
 * Writes a PrimeBaseTree as a single XML element, named primeBase unless setTagName changes it.
 * ElementBuilder.createDataElement creates the element from the tree's name, and five text child
 * fields are added to it. exportFull and exportKernel both return this same detailed form.
 */
package net.pellenor.settings;

import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class PrimeBaseTreeToXml {

    private final ElementBuilder elementBuilder;

    /**
     * The tag is read on every export, so a call to setTagName affects all later exports from this
     * converter.
     */
    private String tagName;

    public PrimeBaseTreeToXml(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
        this.tagName = "primeBase";
    }

	public Element exportFull(PrimeBaseTree primeBaseTree) {
       return exportDetails(primeBaseTree);
	}

    public Element exportKernel(PrimeBaseTree primeBaseTree) {
       return exportDetails(primeBaseTree);
    }


    public Element exportDetails(PrimeBaseTree primeBaseTree) {
        Element primeBaseXml = this.elementBuilder.createDataElement(this.tagName, primeBaseTree.getName());
        // Children are appended in a fixed order, version through description, and that order is
        // the order they appear in the written XML.
        primeBaseXml.appendChild(this.elementBuilder.createTextField("version", primeBaseTree.getVersion()));
        primeBaseXml.appendChild(this.elementBuilder.createTextField("primeRoot", primeBaseTree.getPrimeRoot()));
        primeBaseXml.appendChild(this.elementBuilder.createTextField("repositories", primeBaseTree.getRepositories()));
        primeBaseXml.appendChild(this.elementBuilder.createTextField("infrastructure", primeBaseTree.getInfrastructure()));
        primeBaseXml.appendChild(this.elementBuilder.createTextField("description", primeBaseTree.getDescription()));
       return primeBaseXml;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

}
