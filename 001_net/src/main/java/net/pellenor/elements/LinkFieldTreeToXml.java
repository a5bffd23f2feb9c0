/*
 * Writes a LinkFieldTree as one XML element made through the given ElementBuilder. It has children
 * for the target element reference, the link field type reference, the target package and the
 * target class. Full, kernel and detail export all give the same output. The package and class
 * children are dropped again when the target element reference is defined.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRefValidation;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class LinkFieldTreeToXml {
	private final ElementBuilder elementBuilder;
    private String tagName;

    public LinkFieldTreeToXml(ElementBuilder elementBuilder) {
		this.elementBuilder = elementBuilder;
        // This is the default element name; setTagName changes it for exports made afterwards.
        this.tagName = "linkField";
	}
	public Element exportFull(LinkFieldTree linkFieldTree) {
		return this.exportDetails(linkFieldTree);
	}

	public Element exportKernel(LinkFieldTree linkFieldTree) {
		return this.exportDetails(linkFieldTree);
	}

	public Element exportDetails(LinkFieldTree linkFieldTree) {
		Element linkFieldXml = elementBuilder.createElement(tagName);
        // The reference writers are created per call and use the same builder as the outer
        // element.
        DataElementDataRefXmlWriter dataElementDataRefXmlWriter = new DataElementDataRefXmlWriter(elementBuilder);
        LinkFieldTypeDataRefXmlWriter linkFieldTypeDataRefXmlWriter = new LinkFieldTypeDataRefXmlWriter(elementBuilder);

		// relational targetElement
		linkFieldXml.appendChild(
                dataElementDataRefXmlWriter.createDataRefField("targetElement",
                        linkFieldTree.getTargetElement()));

		// relational linkFieldType
        linkFieldXml.appendChild(
                linkFieldTypeDataRefXmlWriter.createDataRefField("linkFieldType",
                        linkFieldTree.getLinkFieldType()));
        linkFieldXml.appendChild(elementBuilder.createTextField("targetPackage", linkFieldTree.getTargetPackage()));
        linkFieldXml.appendChild(elementBuilder.createTextField("targetClass", linkFieldTree.getTargetClass()));

        if (DataRefValidation.isDataRefDefined(linkFieldTree.getTargetElement())) {
            // getElementsByTagName searches all descendants in document order. item(0) is
            // therefore the first matching node, and removeChild needs it to be a direct child of
            // linkFieldXml.
            linkFieldXml.removeChild(linkFieldXml.getElementsByTagName("targetPackage").item(0));
            linkFieldXml.removeChild(linkFieldXml.getElementsByTagName("targetClass").item(0));
        }

        return linkFieldXml;
	}

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

}
