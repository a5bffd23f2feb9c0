/*
 * Turns a waterfall-table tree into a DOM element, using the ElementBuilder it was given.
 * exportFull and exportKernel both hand off to exportDetails, so the two give the same output.
 * exportDetails creates a data element named after the tree, under the current tag name, and
 * appends the targetDataChild field and then the subWaterfall field. The tag name starts as
 * "dataWaterfallTable", and setTagName must be called before exporting to change it.
 */
package net.pellenor.elements;

import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class DataWaterfallTableTreeToXml {
	private final ElementBuilder elementBuilder;
	/**
	 * Not final, so that a parent writer can nest the table under a different tag without a new
	 * class.
	 */
	private String tagName;

	public DataWaterfallTableTreeToXml(ElementBuilder elementBuilder) {
		this.elementBuilder = elementBuilder;
		this.tagName = "dataWaterfallTable";
	}

	public Element exportFull(DataWaterfallTableTree dataWaterfallTableTree) {
		return exportDetails(dataWaterfallTableTree);
	}

	public Element exportKernel(DataWaterfallTableTree dataWaterfallTableTree) {
		return exportDetails(dataWaterfallTableTree);
	}

	public Element exportDetails(DataWaterfallTableTree dataWaterfallTableTree) {
		// Every child below is built by the same builder, so all nodes belong to one document and
		// appendChild accepts them.
		Element dataWaterfallTableXml = elementBuilder.createDataElement(tagName, dataWaterfallTableTree.getName());

		DataChildDataRefXmlWriter dataChildDataRefXmlWriter = new DataChildDataRefXmlWriter(elementBuilder);
		DataWaterfallDataRefXmlWriter dataWaterfallDataRefXmlWriter = new DataWaterfallDataRefXmlWriter(elementBuilder);

		dataWaterfallTableXml.appendChild(dataChildDataRefXmlWriter.createDataRefField(
				"targetDataChild",
				dataWaterfallTableTree.getTargetDataChild()));
		dataWaterfallTableXml.appendChild(dataWaterfallDataRefXmlWriter.createDataRefField(
				"subWaterfall",
				dataWaterfallTableTree.getSubWaterfall()));

		return dataWaterfallTableXml;
	}

	public void setTagName(String tagName) {
		this.tagName = tagName;
	}
}
