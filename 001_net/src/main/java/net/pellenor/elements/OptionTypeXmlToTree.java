package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

/**
 * Parses a DOM element into an option type tree, including its nested value constraint.
 */
public class OptionTypeXmlToTree
{
	private final DataRef parentDataRef;

	/**
	 * Create an instance of the parser.
	 *
	 * @param parentDataRef
	 *            A reference to the parent of the parsed values.
	 */
	public OptionTypeXmlToTree(DataRef parentDataRef)
	{
		this.parentDataRef = parentDataRef;
	}

	/**
	 * Create an instance of the parser.
	 */
	public OptionTypeXmlToTree()
	{
		this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
	}

	/**
	 * Convert XML element data into a full option type tree.
	 *
	 * @param optionTypeXml
	 *            A DOM representation of the option type, to be transformed into an option type tree.
	 *
	 * @return An option type tree value with all fields and child elements imported from the XML.
	 */
	public OptionTypeTree importFull(Element optionTypeXml)
	{
		OptionTypeTree optionTypeTree = new OptionTypeTree();

		// Main identifier:
		String name = optionTypeXml.getAttribute("name");
		optionTypeTree.setName(name);

		// Add fields/properties/attributes/"members":
		ElementTypeDataRefXmlReader elementTypeDataRefXmlReader = new ElementTypeDataRefXmlReader();
		// Children are matched by tag name, so their order is free. Unknown tags are ignored, and
		// a repeated tag overwrites the earlier value.
		for (Element element : XmlElementReader.getChildElements(optionTypeXml))
		{
			String tagName = element.getTagName();
			if (tagName.equals("description"))
			{
				optionTypeTree.setDescription(XmlElementReader.getElementText(element));
			}
			else if (tagName.equals("elementTypes"))
			{
				optionTypeTree.setElementTypes(XmlElementReader.mapChildElements(element, elementTypeDataRefXmlReader::parseDataRef));
			}
			else if (tagName.equals("valueConstraint"))
			{
				// Only a child tagged "valueConstraint" is read as the constraint. The constraint
				// exporter's default tag, "optionTypeValueContraint", would be skipped here unless
				// it is renamed with setTagName.
				optionTypeTree.setValueConstraint(this.importValueConstraint(element, optionTypeTree));
			}
		}

		return optionTypeTree;
	}

	/**
	 * Construct an <code>OptionTypeValueContraintTree</code> from <code>optionTypeValueContraintXml</code>, with the option type as its parent.
	 */
	private OptionTypeValueContraintTree importValueConstraint(Element optionTypeValueContraintXml, OptionTypeTree optionTypeTree)
	{
		// The name is set before the child loop, so the tree already has its name when its data
		// reference is taken as the constraint's parent.
		OptionTypeValueContraintXmlToTree optionTypeValueContraintXmlToTree = new OptionTypeValueContraintXmlToTree(optionTypeTree.getDataRef());
		return optionTypeValueContraintXmlToTree.importFull(optionTypeValueContraintXml);
	}

}
