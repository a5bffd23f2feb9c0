/*
 * Parses a model directory element into a tree by scanning its direct child elements and keeping
 * the text of those named "directory". All other children are ignored. The no-argument constructor
 * uses NullDataRef.EMPTY_DATA_REF as the parent reference.
 */
package net.pellenor.expansion;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class ModelDirectoryXmlToTree {

    private final DataRef parentDataRef;

	public ModelDirectoryXmlToTree(final DataRef parentDataRef){
		this.parentDataRef = parentDataRef;
	}

	public ModelDirectoryXmlToTree() {
        this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
    }

	public ModelDirectoryTree  importFull(final Element modelDirectoryXml) {
		final ModelDirectoryTree modelDirectoryTree = new ModelDirectoryTree();
		for (final Element element : XmlElementReader.getChildElements(modelDirectoryXml)) {
			final String tagName = element.getTagName();
			// If several "directory" children exist, each one overwrites the previous value, so
			// the last one wins. With none, the directory stays an empty string.
			if (tagName.equals("directory")) {
				modelDirectoryTree.setDirectory(XmlElementReader.getElementText(element));
			}
		}
		return modelDirectoryTree;
	}

}
