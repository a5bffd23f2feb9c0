/*
 * Builds a FinderTree from a finder XML element. The name attribute and the parent ref are set
 * first. Each child element is then dispatched by tag name to fill the description, the
 * field/operator pairs or the finder options. The two list helpers each build one child converter
 * from the finder's own data ref and run it over every child of the container element, keeping
 * document order.
 */
package net.pellenor.elements;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class FinderXmlToTree {

	/**
	 * Stored on every imported tree as its data element; the no-argument constructor uses
	 * NullDataRef.EMPTY_DATA_REF.
	 */
	private final DataRef parentDataRef;

	public FinderXmlToTree(DataRef parentDataRef) {
		this.parentDataRef = parentDataRef;
	}
	
	public FinderXmlToTree() {
		this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
	}

	public FinderTree importFull(Element finderXml) {
		FinderTree finderTree = new FinderTree();
		String name = finderXml.getAttribute("name");
		finderTree.setName(name);
		finderTree.setDataElement(parentDataRef);

		// Tags other than the three below are ignored. If a tag repeats, the later one overwrites
		// the earlier value.
		for (Element element : XmlElementReader.getChildElements(finderXml)) {
			String tagName = element.getTagName();
			if (tagName.equals("description")) {
				finderTree.setDescription(XmlElementReader.getElementText(element));
			}
			else if (tagName.equals("fieldOperatorPairs")) {
				// Name and parent are set before the loop because the helpers build their
				// converters from finderTree.getDataRef() as it stands at this point.
				finderTree.setFieldOperatorPairs(importFieldOperatorPairs(element, finderTree));
			}
			else if (tagName.equals("finderOptions")) {
				finderTree.setFinderOptions(importFinderOptions(element, finderTree));
			}
		}

		return finderTree;
	}
	
	private List<FieldOperatorPairTree> importFieldOperatorPairs(Element containerElement,
																 FinderTree finderTree) {
		List<FieldOperatorPairTree> fieldOperatorPairTreeList = new ArrayList<>();
		FieldOperatorPairXmlToTree fieldOperatorPairXmlToTree =
				new FieldOperatorPairXmlToTree(finderTree.getDataRef());

		for (Element element : XmlElementReader.getChildElements(containerElement)) {
			FieldOperatorPairTree fieldOperatorPairTree = fieldOperatorPairXmlToTree.importFull(element);
			fieldOperatorPairTreeList.add(fieldOperatorPairTree);
		}

		return fieldOperatorPairTreeList;
	}
	
	private List<FinderOptionTree> importFinderOptions(Element containerElement,
													   FinderTree finderTree) {
		List<FinderOptionTree> finderOptionTreeList = new ArrayList<>();
		FinderOptionXmlToTree finderOptionXmlToTree =
				new FinderOptionXmlToTree(finderTree.getDataRef());

		for (Element element : XmlElementReader.getChildElements(containerElement)) {
			FinderOptionTree finderOptionTree = finderOptionXmlToTree.importFull(element);
			finderOptionTreeList.add(finderOptionTree);
		}

		return finderOptionTreeList;
	}
}
