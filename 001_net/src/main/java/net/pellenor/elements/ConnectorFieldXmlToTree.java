/*
 * Rebuilds a ConnectorFieldTree from its XML element, the reverse of ConnectorFieldTreeToXml. The
 * name comes from the name attribute, and the parent data ref given at construction, or the empty
 * one, is stored on the tree. Child elements are dispatched by tag name. Nested valueField and
 * linkField elements go to their own converters, with this field's data ref as their parent.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class ConnectorFieldXmlToTree {
	private final DataRef parentDataRef;

	public ConnectorFieldXmlToTree(DataRef parentDataRef) {
		this.parentDataRef = parentDataRef;
	}

	public ConnectorFieldXmlToTree() {
		this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
	}

	public ConnectorFieldTree importFull(Element connectorFieldXml) {
		ConnectorFieldTree connectorFieldTree = new ConnectorFieldTree();

		{
			// Under the DOM API, getAttribute returns an empty string rather than null when the
			// attribute is absent.
			String name = connectorFieldXml.getAttribute("name");
			connectorFieldTree.setName(name);
		}
		connectorFieldTree.setDataCommand(parentDataRef);

		// Unknown tags are skipped. When a tag repeats, or when both fieldType and the older type
		// tag appear, the element read last wins.
		for (Element element : XmlElementReader.getChildElements(connectorFieldXml)) {
			String tagName = element.getTagName();

			if (tagName.equals("fieldType")) {
				connectorFieldTree.setFieldType(XmlElementReader.getElementText(element));
							
			} else if (tagName.equals("description")) {
				connectorFieldTree.setDescription(XmlElementReader.getElementText(element));
							
			} else if (tagName.equals("disabled")) {
				connectorFieldTree.setDisabled(XmlElementReader.getElementText(element));

			} else if (tagName.equals("listValues")) {
				connectorFieldTree.setListValues(XmlElementReader.getElementText(element));
				 
			} else if (tagName.equals("valueListTag")) {
				connectorFieldTree.setValueListTag(XmlElementReader.getElementText(element));

			} else if (tagName.equals("valueField")) {
				ValueFieldTree valueFieldTree = importValueField(element, connectorFieldTree);
				connectorFieldTree.setValueField(valueFieldTree);

			} else if (tagName.equals("linkField")) {
				LinkFieldTree linkFieldTree = importLinkField(element, connectorFieldTree);
				connectorFieldTree.setLinkField(linkFieldTree);

			} else if (tagName.equals("type")) {
				// backwards-compatible with 'type' node which is now 'fieldType'
				connectorFieldTree.setFieldType(XmlElementReader.getElementText(element));
				 
			} else if (tagName.equals("listValues")) {

			}
		}

		return connectorFieldTree;
	}

	private ValueFieldTree importValueField(Element valueFieldXml, ConnectorFieldTree connectorFieldTree) {
		// A fresh converter is made for each nested element, parented by this connector field
		// rather than by parentDataRef.
		ValueFieldXmlToTree valueFieldXmlToTree = new ValueFieldXmlToTree(connectorFieldTree.getDataRef());
		return valueFieldXmlToTree.importFull(valueFieldXml);
	}

	private LinkFieldTree importLinkField(Element linkFieldXml, ConnectorFieldTree connectorFieldTree) {
		LinkFieldXmlToTree linkFieldXmlToTree = new LinkFieldXmlToTree(connectorFieldTree.getDataRef());
		return linkFieldXmlToTree.importFull(linkFieldXml);
	}
}
