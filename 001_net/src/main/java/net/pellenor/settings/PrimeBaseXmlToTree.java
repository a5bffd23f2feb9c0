/*
 * Maps one prime base XML element onto a new PrimeBaseTree: the name comes from the element's name
 * attribute, and five text fields come from its child elements.
 */
package net.pellenor.settings;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class PrimeBaseXmlToTree {
    private final DataRef parentDataRef;

    public PrimeBaseXmlToTree(DataRef parentDataRef) {
        this.parentDataRef = parentDataRef;
    }

    public PrimeBaseXmlToTree() {
        // The no-argument constructor sets the parent reference to NullDataRef.EMPTY_DATA_REF.
        this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
    }

    public PrimeBaseTree importFull(Element primeBaseXml) {
        PrimeBaseTree primeBaseTree = new PrimeBaseTree();

        // Under DOM rules, a missing name attribute gives an empty string, not null.
        String name = primeBaseXml.getAttribute("name");
        primeBaseTree.setName(name);

        // Children with other tag names are skipped. If a tag repeats, its last occurrence wins,
        // because each match calls the setter again.
        for (Element element : XmlElementReader.getChildElements(primeBaseXml)) {
            String tagName = element.getTagName();
            if (tagName.equals("version")) {
                primeBaseTree.setVersion(XmlElementReader.getElementText(element));
            } else if (tagName.equals("primeRoot")) {
                primeBaseTree.setPrimeRoot(XmlElementReader.getElementText(element));
            } else if (tagName.equals("repositories")) {
                primeBaseTree.setRepositories(XmlElementReader.getElementText(element));
            } else if (tagName.equals("infrastructure")) {
                primeBaseTree.setInfrastructure(XmlElementReader.getElementText(element));
            } else if (tagName.equals("description")) {
                primeBaseTree.setDescription(XmlElementReader.getElementText(element));
            }
        }

        return primeBaseTree;
    }

}
