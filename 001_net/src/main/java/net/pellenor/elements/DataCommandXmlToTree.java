/*
 * Builds a DataCommandTree from one data command DOM element. It sets the name from the attribute
 * and then dispatches on each child element's tag. Connector fields are delegated to
 * ConnectorFieldXmlToTree, which gets the new tree's data ref as their parent.
 */
package net.pellenor.elements;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.DataRefXmlReader;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class DataCommandXmlToTree {

	/**
	 * Set by the constructor; the no-argument form uses NullDataRef.EMPTY_DATA_REF.
	 */
	private final DataRef parentDataRef;

	public DataCommandXmlToTree(DataRef parentDataRef) {
		this.parentDataRef = parentDataRef;
	}

	public DataCommandXmlToTree() {
		this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
	}

	/**
	 * Fill in the properties in the data command including those child elements that pertain to the model,
	 * not just those pertaining to the kernel
	 * @param dataCommandXml - the &lt;DataCommand&gt; tag
	 * @return the filled in DataCommandTree
	 */
	public DataCommandTree importFull(Element dataCommandXml) {
		DataCommandTree dataCommandTree = new DataCommandTree();
		// By the DOM standard, a missing name attribute yields an empty string rather than null.
		String name = dataCommandXml.getAttribute("name");
		dataCommandTree.setName(name);
		new DataRefXmlReader();
		
		// Child tags not matched below are ignored; a repeated tag calls its setter again, so the
		// later element is applied last.
		for(Element elem : XmlElementReader.getChildElements(dataCommandXml)) {
			String tagName = elem.getTagName();

			if (tagName.equals("disabled")) {
				// disabled is kept as raw text, whereas hasTargetInstance and hasLog are read as
				// booleans.
				dataCommandTree.setDisabled(XmlElementReader.getElementText(elem));
			}

			else if (tagName.equals("hasTargetInstance")) {
				dataCommandTree.setHasTargetInstance(XmlElementReader.getElementBoolean(elem));
			}

			else if (tagName.equals("hasLog")) {
				dataCommandTree.setHasLog(XmlElementReader.getElementBoolean(elem));
			}
			
			else if (tagName.equals("description")) {
				dataCommandTree.setDescription(XmlElementReader.getElementText(elem));
			}

			else if (tagName.equals("connectorFields")) {
				dataCommandTree.setConnectorFields(importConnectorFields(elem, dataCommandTree));
			}
		}

		return dataCommandTree;
	}

	private List<ConnectorFieldTree> importConnectorFields(Element containerElement, DataCommandTree dataCommandTree) {
		List<ConnectorFieldTree> connectorFieldTreeList = new ArrayList<>();
		// setName ran before the child loop, so the data ref taken here already sees the command's
		// name.
		ConnectorFieldXmlToTree connectorFieldXmlToTree = new ConnectorFieldXmlToTree(dataCommandTree.getDataRef());

		// Each child element of the container becomes one connector field tree in document order,
		// with no check on its tag name.
		for(Element connectorFieldElement : XmlElementReader.getChildElements(containerElement)) {
			ConnectorFieldTree connectorFieldTree = connectorFieldXmlToTree.importFull(connectorFieldElement);
			connectorFieldTreeList.add(connectorFieldTree);
		}

		return connectorFieldTreeList;
	}
}
