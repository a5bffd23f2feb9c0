/*
 * Builds an InfrastructureTree from an infrastructure XML element: the name attribute and the text
 * of known child elements are copied into the tree's string fields. The parent DataRef is only
 * stored by the constructors; importFull does not read it.
 */
package net.pellenor.settings;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class InfrastructureXmlToTree {
    private final DataRef parentDataRef;

	public InfrastructureXmlToTree(DataRef parentDataRef) {
		this.parentDataRef = parentDataRef;
	}

    /**
     * With no parent given, the parent reference is the shared empty DataRef rather than null.
     */
    public InfrastructureXmlToTree() {
        this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
    }

	/**
	 * Converts / imports the Infrastructure from its xml element.
	 * Note: this does not import children, call separate methods.
     * @param infrastructureXml NotNull. Needs to match the node type.
     * @return the imported InfrastructureTree
     */
    public InfrastructureTree importFull(Element infrastructureXml) {
        InfrastructureTree infrastructureTree = new InfrastructureTree();
        // A DOM element with no name attribute yields an empty string here, so the tree's name is
        // never null from this path.
        String name = infrastructureXml.getAttribute("name");
        infrastructureTree.setName(name);
        // Child tags not listed below are ignored, and a tag that appears twice overwrites the
        // earlier value, because each match simply calls the setter again.
        for (Element childElement : XmlElementReader.getChildElements(infrastructureXml)) {
            String tagName = childElement.getTagName();
            if (tagName.equals("fullName")) {
                infrastructureTree.setFullName(XmlElementReader.getElementText(childElement));
            } else if (tagName.equals("version")) {
                infrastructureTree.setVersion(XmlElementReader.getElementText(childElement));
            } else if (tagName.equals("nsfRoot")) {
                infrastructureTree.setNsfRoot(XmlElementReader.getElementText(childElement));
            } else if (tagName.equals("expanders")) {
                infrastructureTree.setExpanders(XmlElementReader.getElementText(childElement));
            } else if (tagName.equals("basecomps")) {
                infrastructureTree.setBasecomps(XmlElementReader.getElementText(childElement));
            } else if (tagName.equals("webstyles")) {
                infrastructureTree.setWebstyles(XmlElementReader.getElementText(childElement));
            } else if (tagName.equals("descriptorBase")) {
                infrastructureTree.setDescriptorBase(XmlElementReader.getElementText(childElement));
            } else if (tagName.equals("expansionBase")) {
                infrastructureTree.setExpansionBase(XmlElementReader.getElementText(childElement));
            } else if (tagName.equals("deployBase")) {
                infrastructureTree.setDeployBase(XmlElementReader.getElementText(childElement));
            } else if (tagName.equals("description")) {
                infrastructureTree.setDescription(XmlElementReader.getElementText(childElement));
            } else if (tagName.equals("disabled")) {
                // The disabled flag is kept as the raw element text; no conversion to a boolean
                // happens here.
                infrastructureTree.setDisabled(XmlElementReader.getElementText(childElement));
            }
        }
        return infrastructureTree;
    }
}
