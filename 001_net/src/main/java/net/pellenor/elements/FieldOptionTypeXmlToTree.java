/*
 * Builds a FieldOptionTypeTree from one DOM element: the name attribute becomes the name, and the
 * text of a description child becomes the description. DOM getAttribute returns an empty string
 * when name is absent, other child tags are ignored, and with several description children the
 * last one wins.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class FieldOptionTypeXmlToTree {

	private final DataRef parentDataRef;

	public FieldOptionTypeXmlToTree(DataRef parentDataRef) {
		this.parentDataRef = parentDataRef;
	}

	public FieldOptionTypeXmlToTree() {
		parentDataRef = NullDataRef.EMPTY_DATA_REF;
	}

	public FieldOptionTypeTree importFull(Element fieldOptionTypeXml) {
		FieldOptionTypeTree fieldOptionTypeTree = new FieldOptionTypeTree();
		String name = fieldOptionTypeXml.getAttribute("name");

		fieldOptionTypeTree.setName(name);
		
		for (Element element : XmlElementReader.getChildElements(fieldOptionTypeXml)) {
			String tagName = element.getTagName();
			if (tagName.equals("description")) {
				fieldOptionTypeTree.setDescription(XmlElementReader.getElementText(element));
			}
		}
		return(fieldOptionTypeTree);
	}



}
