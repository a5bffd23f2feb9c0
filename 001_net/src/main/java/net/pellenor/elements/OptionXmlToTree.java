package net.pellenor.elements;

import net.pellenor.io.ModelImportException;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.Result;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

/**
 * Parses one option element. The element's tag name gives the option type, and its text gives the
 * value.
 */
public class OptionXmlToTree
{
	private final DataRef parentDataRef;

	/**
	 * Create an instance of the parser.
	 *
	 * @param parentDataRef
	 *            A reference to the parent of the parsed values.
	 */
	public OptionXmlToTree(DataRef parentDataRef)
	{
		this.parentDataRef = parentDataRef;
	}

	/**
	 * Create an instance of the parser.
	 */
	public OptionXmlToTree()
	{
		this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
	}

	/**
	 * Convert XML element data into a full option tree.
	 *
	 * @param optionXml
	 *            A DOM representation of the option, to be transformed into an option tree.
	 *
	 * @return An option tree value with all fields and child elements imported from the XML.
	 */
	public OptionTree importFull(Element optionXml)
	{
		OptionTree optionTree = new OptionTree();

		// Add fields/properties/attributes/"members":
		// The tag name identifies the option type:
		Result<DataRef> typeResult = new OptionTypeDataRefConverter().fromString(optionXml.getTagName());
		// An unknown type fails the whole import with the converter's message, so no option is
		// left without a type.
		if (typeResult.isError())
		{
			throw new ModelImportException(typeResult.getMessage());
		}
		optionTree.setType(typeResult.getValue());
		// Only the element's text is read; child elements are not parsed.
		optionTree.setValue(XmlElementReader.getElementText(optionXml));

		return optionTree;
	}

}
