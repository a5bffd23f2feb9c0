package net.pellenor.elements;

import java.util.List;
import java.util.stream.Collectors;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

/**
 * Parses a DOM element into an option type value contraint tree.
 */
public class OptionTypeValueContraintXmlToTree
{
	private final DataRef parentDataRef;

	/**
	 * Create an instance of the parser.
	 *
	 * @param parentDataRef
	 *            A reference to the parent of the parsed values.
	 */
	public OptionTypeValueContraintXmlToTree(DataRef parentDataRef)
	{
		this.parentDataRef = parentDataRef;
	}

	/**
	 * Create an instance of the parser.
	 */
	public OptionTypeValueContraintXmlToTree()
	{
		// Parsers built without a parent use NullDataRef.EMPTY_DATA_REF as their parent reference.
		this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
	}

	/**
	 * Convert XML element data into a full option type value contraint representation.
	 *
	 * @param optionTypeValueContraintXml
	 *            A DOM representation of the option type value contraint, to be transformed into an option type value contraint graph.
	 *
	 * @return An option type value contraint graph value with all fields and child elements imported from the XML.
	 */
	public OptionTypeValueContraintTree importFull(Element optionTypeValueContraintXml)
	{
		OptionTypeValueContraintTree optionTypeValueContraintTree = new OptionTypeValueContraintTree();

		// Add fields/properties/attributes/"members":
		// Children are matched by tag name, so their order is free. Unknown tags are ignored, and
		// a repeated tag overwrites the earlier value.
		for (Element element : XmlElementReader.getChildElements(optionTypeValueContraintXml))
		{
			String tagName = element.getTagName();
			if (tagName.equals("options"))
			{
				// Each child of "options" becomes one option tree, parsed with no parent
				// reference, and the new list replaces any earlier one.
				optionTypeValueContraintTree.setOptions(XmlElementReader.getChildElements(element).stream()
					.map(optionElement -> new OptionXmlToTree().importFull(optionElement))
					.collect(Collectors.toList()));
			}
			else if (tagName.equals("noValue"))
			{
				optionTypeValueContraintTree.setNoValue(XmlElementReader.getElementBoolean(element));
			}
			else if (tagName.equals("isRequired"))
			{
				optionTypeValueContraintTree.setIsRequired(XmlElementReader.getElementBoolean(element));
			}
			else if (tagName.equals("matchRegularExpression"))
			{
				optionTypeValueContraintTree.setMatchRegularExpression(XmlElementReader.getElementText(element));
			}
		}

		return optionTypeValueContraintTree;
	}

}
