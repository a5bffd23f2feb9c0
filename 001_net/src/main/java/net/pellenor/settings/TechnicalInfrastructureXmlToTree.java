/*
 * Fills a new tree from one XML element. The name comes from the name attribute. Each child whose
 * tag equals one of eleven field names then sets that field from its text. Unknown tags are
 * ignored, and absent children leave the tree's empty-string defaults. The id is never read, so it
 * stays 0.
 */
package net.pellenor.settings;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

/**
 * Transforms a TechnicalInfrastructure XML to tree
 */
public class TechnicalInfrastructureXmlToTree {
    /**
     * The parent reference passed in, or the shared empty reference when the no-argument
     * constructor is used.
     */
    private final DataRef parentDataRef;

    public TechnicalInfrastructureXmlToTree(DataRef parentDataRef) {
        this.parentDataRef = parentDataRef;
    }

    public TechnicalInfrastructureXmlToTree() {
        this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
    }

    public TechnicalInfrastructureTree importFull(Element technicalInfrastructureXml) {
        TechnicalInfrastructureTree technicalInfrastructureTree = new TechnicalInfrastructureTree();
        // Under DOM rules a missing name attribute reads as an empty string, not null.
        String name = technicalInfrastructureXml.getAttribute("name");
        technicalInfrastructureTree.setName(name);

        // read the text fields from the child elements
        for (Element childElement : XmlElementReader.getChildElements(technicalInfrastructureXml)) {
            // Each setter overwrites the field, so if a tag repeats, the last occurrence wins.
            String tagName = childElement.getTagName();

            // Tags are matched with equals, so matching is case-sensitive: a jeeVersion child
            // containing 6 sets "6", but a JeeVersion child is ignored.
            if (tagName.equals("fullName")) {
                technicalInfrastructureTree.setFullName(XmlElementReader.getElementText(childElement));
            } else if (tagName.equals("version")) {
                technicalInfrastructureTree.setVersion(XmlElementReader.getElementText(childElement));
            } else if (tagName.equals("javaVersion")) {
                technicalInfrastructureTree.setJavaVersion(XmlElementReader.getElementText(childElement));
            } else if (tagName.equals("jeeVersion")) {
                technicalInfrastructureTree.setJeeVersion(XmlElementReader.getElementText(childElement));
            } else if (tagName.equals("antVersion")) {
                technicalInfrastructureTree.setAntVersion(XmlElementReader.getElementText(childElement));
            } else if (tagName.equals("mavenVersion")) {
                technicalInfrastructureTree.setMavenVersion(XmlElementReader.getElementText(childElement));
            } else if (tagName.equals("jonasVersion")) {
                technicalInfrastructureTree.setJonasVersion(XmlElementReader.getElementText(childElement));
            } else if (tagName.equals("strutsVersion")) {
                technicalInfrastructureTree.setStrutsVersion(XmlElementReader.getElementText(childElement));
            } else if (tagName.equals("cocoonVersion")) {
                technicalInfrastructureTree.setCocoonVersion(XmlElementReader.getElementText(childElement));
            } else if (tagName.equals("description")) {
                technicalInfrastructureTree.setDescription(XmlElementReader.getElementText(childElement));
            } else if (tagName.equals("disabled")) {
                technicalInfrastructureTree.setDisabled(XmlElementReader.getElementText(childElement));
            }
        }
        return technicalInfrastructureTree;
    }
}
