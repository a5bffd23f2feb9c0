package net.pellenor.elements;

import java.util.List;

import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

/**
 * Serializes an option type value contraint tree into DOM elements made by the shared element
 * builder, so every element belongs to that builder's document.
 */
public class OptionTypeValueContraintTreeToXml
{
	private final ElementBuilder elementBuilder;
	/**
	 * Not final: setTagName can replace the root tag, and the change applies to every later
	 * exportDetails call.
	 */
	private String tagName;

	/**
	 * Create an instance of the XML serializer.
	 */
	public OptionTypeValueContraintTreeToXml(ElementBuilder elementBuilderArg)
	{
		this.elementBuilder = elementBuilderArg;
		this.tagName = "optionTypeValueContraint";
	}

	/**
	 * Represent an entire option type value contraint graph as XML.
	 *
	 * @param optionTypeValueContraintTree
	 *            A full option type value contraint graph representation to transform.
	 */
	public Element exportFull(OptionTypeValueContraintTree optionTypeValueContraintTree)
	{
		Element optionTypeValueContraintXml = this.exportDetails(optionTypeValueContraintTree);

		// Add the full child graph representations:
		optionTypeValueContraintXml.appendChild(this.exportOptions(optionTypeValueContraintTree.getOptions()));

		// Pruning runs only after all children are appended, so it sees the finished element,
		// including the options container.
		this.elementBuilder.removeEmptyFields(optionTypeValueContraintXml);
		this.elementBuilder.removeUndefinedFields(optionTypeValueContraintXml);
		return optionTypeValueContraintXml;
	}

	/**
	 * Represent the "circuit board" of an option type value contraint graph as XML.
	 *
	 * @param optionTypeValueContraintTree
	 *            An option type value contraint graph value to transform.
	 */
	public Element exportKernel(OptionTypeValueContraintTree optionTypeValueContraintTree)
	{
		Element optionTypeValueContraintXml = this.exportDetails(optionTypeValueContraintTree);

		// Add the full child graph representations:
		optionTypeValueContraintXml.appendChild(this.exportOptions(optionTypeValueContraintTree.getOptions()));

		this.elementBuilder.removeEmptyFields(optionTypeValueContraintXml);
		this.elementBuilder.removeUndefinedFields(optionTypeValueContraintXml);
		return optionTypeValueContraintXml;
	}

	/**
	 * Convert an option type value contraint graph value into XML element data.
	 *
	 * @param optionTypeValueContraintTree
	 *            An option type value contraint graph to transform.
	 *
	 * @return A partial DOM representation of the option type value contraint graph. The returned value will describe all subfields contained directly within the option type value contraint, and will not
	 *         include the children.
	 */
	public Element exportDetails(OptionTypeValueContraintTree optionTypeValueContraintTree)
	{
		// Defaults to "optionTypeValueContraint" unless setTagName changed it before this call.
		Element optionTypeValueContraintXml = this.elementBuilder.createElement(this.tagName);

		// This order sets the order of child elements in the output. The reader matches tags by
		// name, so the order does not matter on re-import.
		optionTypeValueContraintXml.appendChild(this.elementBuilder.createBooleanField("noValue", optionTypeValueContraintTree.getNoValue()));
		optionTypeValueContraintXml.appendChild(this.elementBuilder.createBooleanField("isRequired", optionTypeValueContraintTree.getIsRequired()));
		optionTypeValueContraintXml.appendChild(this.elementBuilder.createTextField("matchRegularExpression", optionTypeValueContraintTree.getMatchRegularExpression()));

		return optionTypeValueContraintXml;
	}

	/**
	 * Configure an alternate tag name to be injected into XML exports.
	 */
	public void setTagName(String tagName)
	{
		this.tagName = tagName;
	}

	/**
	 * Wraps each option's full export in one "options" element. An empty list still yields the
	 * container, and the list must not be null.
	 */
	private Element exportOptions(List<OptionTree> options)
	{
		Element containerElement = this.elementBuilder.createElement("options");
		// Uses the same builder so that option nodes can be appended to this document.
		OptionTreeToXml optionTreeToXml = new OptionTreeToXml(this.elementBuilder);
		options.stream()
			.map(optionTreeToXml::exportFull)
			.forEach(containerElement::appendChild);
		return containerElement;
	}

}
