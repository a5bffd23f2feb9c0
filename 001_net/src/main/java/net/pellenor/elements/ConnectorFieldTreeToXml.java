/*
 * Turns a ConnectorFieldTree into a DOM element built through the shared ElementBuilder.
 * exportDetails writes the root element and its text children. The full and kernel exports then
 * append the nested value and link field elements, each made by its own converter that uses the
 * same builder. The root tag defaults to connectorField and can be changed with setTagName before
 * exporting. The nested tags are fixed as valueField and linkField, the names
 * ConnectorFieldXmlToTree looks for.
 */
package net.pellenor.elements;

import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class ConnectorFieldTreeToXml {
	/**
	 * Passed on to the nested value and link field converters, so every element in one export
	 * comes from the same builder.
	 */
	private final ElementBuilder elementBuilder;
	private String tagName;

	public ConnectorFieldTreeToXml(ElementBuilder elementBuilder) {
		this.elementBuilder = elementBuilder;
		this.tagName = "connectorField";
	}

	/**
	 * Children come out in a fixed order: the five detail fields, then valueField, then linkField;
	 * either nested element is left out when its subtree is null.
	 */
	public Element exportFull(ConnectorFieldTree connectorFieldTree) {
    	Element connectorFieldXml = exportDetails(connectorFieldTree);

    	exportValueField(connectorFieldXml, connectorFieldTree.getValueField());
    	exportLinkField(connectorFieldXml, connectorFieldTree.getLinkField());

		return connectorFieldXml;		
	}

	/**
	 * Builds exactly the same element as exportFull, nested value and link fields included.
	 */
	public Element exportKernel(ConnectorFieldTree connectorFieldTree) {
		Element connectorFieldXml = exportDetails(connectorFieldTree);

		exportValueField(connectorFieldXml, connectorFieldTree.getValueField());
    	exportLinkField(connectorFieldXml, connectorFieldTree.getLinkField());

		return connectorFieldXml;
	}

    /**
     * Writes the name and the fieldType, description, disabled, listValues and valueListTag children,
     * without the nested fields.
     */
    public Element exportDetails(ConnectorFieldTree connectorFieldTree) {
    	Element connectorFieldXml = elementBuilder.createDataElement(tagName, connectorFieldTree.getName());

        // A missing or empty fieldType is filled in on the tree itself, not only in the XML: a
        // tree with a link field gets LINK_FIELD and any other gets VALUE_FIELD, so the caller's
        // object changes as a side effect of exporting.
        if (connectorFieldTree.getFieldType() == null || connectorFieldTree.getFieldType().isEmpty()) {
        	connectorFieldTree.setFieldType(connectorFieldTree.getLinkField() != null ? "LINK_FIELD" : "VALUE_FIELD");
        }

		connectorFieldXml.appendChild(
				elementBuilder.createTextField(
						"fieldType",
						connectorFieldTree.getFieldType()));

        connectorFieldXml.appendChild(
        		elementBuilder.createTextField(
        				"description",
        				connectorFieldTree.getDescription()));

        connectorFieldXml.appendChild(
        		elementBuilder.createTextField(
        				"disabled",
        				connectorFieldTree.getDisabled()));

        connectorFieldXml.appendChild(
                elementBuilder.createTextField(
                        "listValues",
                        connectorFieldTree.getListValues()));

        connectorFieldXml.appendChild(
                elementBuilder.createTextField(
                        "valueListTag", 
                        connectorFieldTree.getValueListTag()));

		return connectorFieldXml;
	}

    public void setTagName(String tagName) {
    	this.tagName = tagName;
    }


	private void exportValueField(Element connectorFieldXml, ValueFieldTree valueFieldTree) {
		if (valueFieldTree == null) {
			return;
		}

    	ValueFieldTreeToXml valueFieldTreeToXml = new ValueFieldTreeToXml(elementBuilder);
    	valueFieldTreeToXml.setTagName("valueField");
    	Element valueFieldXml = valueFieldTreeToXml.exportFull(valueFieldTree);
    	connectorFieldXml.appendChild(valueFieldXml);
	}


    private void exportLinkField(Element connectorFieldXml, LinkFieldTree linkFieldTree) {
    	if (linkFieldTree == null) {
    		return;
    	}

    	LinkFieldTreeToXml linkFieldTreeToXml = new LinkFieldTreeToXml(elementBuilder);
    	linkFieldTreeToXml.setTagName("linkField");
    	Element linkFieldXml = linkFieldTreeToXml.exportFull(linkFieldTree);
    	connectorFieldXml.appendChild(linkFieldXml);
	}

}
