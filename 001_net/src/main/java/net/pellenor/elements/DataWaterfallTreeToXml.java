/*
 * Builds the DOM element for a waterfall with a shared ElementBuilder. exportDetails writes a data
 * element named after the tree, carrying only a targetElement reference field; the data-element
 * ref is not written. exportFull adds a "dataWaterfallTables" container holding each table as
 * exported by DataWaterfallTableTreeToXml, and exportKernel leaves that container out. The tag
 * name defaults to "dataWaterfall".
 */
package net.pellenor.elements;

import java.util.List;

import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class DataWaterfallTreeToXml {
	private final ElementBuilder elementBuilder;
	private String tagName;

	public DataWaterfallTreeToXml(ElementBuilder elementBuilder) {
		this.elementBuilder = elementBuilder;
		this.tagName = "dataWaterfall";
	}

	public Element exportFull(DataWaterfallTree dataWaterfallTree) {
		Element dataWaterfallXml = exportDetails(dataWaterfallTree);
		// The container is appended even for an empty list, so full output always has a
		// dataWaterfallTables element.
		dataWaterfallXml.appendChild(exportDataWaterfallTables(dataWaterfallTree.getDataWaterfallTables()));
		return dataWaterfallXml;
	}

	public Element exportKernel(DataWaterfallTree dataWaterfallTree) {
		// Kernel output leaves tables out, matching a directory layout in which tables sit in
		// their own files.
		return exportDetails(dataWaterfallTree);
	}

	public Element exportDetails(DataWaterfallTree dataWaterfallTree) {
		Element dataWaterfallXml = elementBuilder.createDataElement(tagName, dataWaterfallTree.getName());

		DataElementDataRefXmlWriter dataElementDataRefXmlWriter = new DataElementDataRefXmlWriter(elementBuilder);

		dataWaterfallXml.appendChild(dataElementDataRefXmlWriter.createDataRefField(
				"targetElement",
				dataWaterfallTree.getTargetElement()));

		return dataWaterfallXml;
	}

	public void setTagName(String tagName) {
		this.tagName = tagName;
	}

	private Element exportDataWaterfallTables(List<DataWaterfallTableTree> dataWaterfallTableTreeList) {
		Element containerElement = elementBuilder.createElement("dataWaterfallTables");
		// One table converter, built on the same builder, is reused for every table, so all the
		// nodes belong to one document.
		DataWaterfallTableTreeToXml dataWaterfallTableTreeToXml = new DataWaterfallTableTreeToXml(elementBuilder);

		for (DataWaterfallTableTree dataWaterfallTableTree : dataWaterfallTableTreeList) {
			containerElement.appendChild(
					dataWaterfallTableTreeToXml.exportFull(dataWaterfallTableTree));
		}

		return containerElement;
	}
}
