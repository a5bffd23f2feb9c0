/*
 * Builds a FieldOptionTree from one DOM element. The name attribute gives the name, the text of a
 * value child gives the value, and a fieldOptionType child is parsed into a data ref by
 * FieldOptionTypeDataRefXmlReader.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class FieldOptionXmlToTree {

	private final DataRef parentDataRef;

	public FieldOptionXmlToTree(DataRef parentDataRef) {
		this.parentDataRef = parentDataRef;
	}

	public FieldOptionXmlToTree() {
		parentDataRef = NullDataRef.EMPTY_DATA_REF;
	}

	public FieldOptionTree importFull(Element fieldOptionXml) {
		FieldOptionTree fieldOptionTree = new FieldOptionTree();
		String name = fieldOptionXml.getAttribute("name");

		fieldOptionTree.setName(name);
		
// One reader instance serves all children of this element. Other child tags are ignored, and for
// repeated value or fieldOptionType children the last one wins.
FieldOptionTypeDataRefXmlReader fieldOptionTypeDataRefXmlReader = new FieldOptionTypeDataRefXmlReader();
		for (Element element : XmlElementReader.getChildElements(fieldOptionXml)) {
			String tagName = element.getTagName();
			if (tagName.equals("value")) {
				fieldOptionTree.setValue(XmlElementReader.getElementText(element));
			} 
			else if (tagName.equals("fieldOptionType")) {
				fieldOptionTree.setFieldOptionType(fieldOptionTypeDataRefXmlReader.parseDataRef(element));
			}		}
		return(fieldOptionTree);
	}



}
