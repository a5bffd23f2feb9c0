/*
 * Parses one TaskTransactionType element into a tree. The name comes from the name attribute, and
 * the description comes from a description child element.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class TaskTransactionTypeXmlToTree {

	private final DataRef parentDataRef;

	public TaskTransactionTypeXmlToTree(DataRef parentDataRef) {
		this.parentDataRef = parentDataRef;
	}
	
	public TaskTransactionTypeXmlToTree() {
		this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
	}

	public TaskTransactionTypeTree importFull(Element taskTransactionTypeXml) {
		TaskTransactionTypeTree taskTransactionTypeTree = new TaskTransactionTypeTree();

        // DOM getAttribute returns an empty string, not null, when the attribute is absent.
        String name = taskTransactionTypeXml.getAttribute("name");
        taskTransactionTypeTree.setName(name);
		
		for (Element childXml : XmlElementReader.getChildElements(taskTransactionTypeXml)) {
			String tagName = childXml.getTagName();
			// Child elements with other tags are ignored. With several description children the
			// last one wins. With none, setDescription is never called.
			if (tagName.equals("description")) {
				taskTransactionTypeTree.setDescription(XmlElementReader.getElementText(childXml));
			}
		}
        return taskTransactionTypeTree;
	}
}
