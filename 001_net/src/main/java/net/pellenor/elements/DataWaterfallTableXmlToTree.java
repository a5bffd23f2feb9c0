/*
 * Converts one table element into a DataWaterfallTableTree. The name comes from the "name"
 * attribute. The owning waterfall reference comes from the constructor, not from the XML, and the
 * no-arg constructor uses the empty data ref. Child elements tagged targetDataChild or
 * subWaterfall are parsed into references. Other tags are ignored, a missing tag leaves the tree's
 * default, and a repeated tag keeps the last value.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class DataWaterfallTableXmlToTree {
	/**
	 * Set on every table produced by this instance; DataWaterfallTreeToComposite later overwrites
	 * it with the real waterfall ref.
	 */
	private final DataRef parentDataRef;

	public DataWaterfallTableXmlToTree(DataRef parentDataRef) {
		this.parentDataRef = parentDataRef;
	}

	public DataWaterfallTableXmlToTree() {
		this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
	}

	public DataWaterfallTableTree importFull(Element dataWaterfallTableXml) {
		DataWaterfallTableTree dataWaterfallTableTree = new DataWaterfallTableTree();

		String name = dataWaterfallTableXml.getAttribute("name");
		dataWaterfallTableTree.setName(name);
		dataWaterfallTableTree.setDataWaterfall(parentDataRef);

		DataChildDataRefXmlReader dataChildDataRefXmlReader = new DataChildDataRefXmlReader();
		DataWaterfallDataRefXmlReader dataWaterfallDataRefXmlReader = new DataWaterfallDataRefXmlReader();

		// Only direct child elements are examined; nested content is left to the reference
		// readers.
		for (Element element : XmlElementReader.getChildElements(dataWaterfallTableXml)) {
			String tagName = element.getTagName();

			if (tagName.equals("targetDataChild")) {
				dataWaterfallTableTree.setTargetDataChild(dataChildDataRefXmlReader.parseDataRef(element));
			} else if (tagName.equals("subWaterfall")) {
				dataWaterfallTableTree.setSubWaterfall(dataWaterfallDataRefXmlReader.parseDataRef(element));
			}
		}

		return dataWaterfallTableTree;
	}
}
