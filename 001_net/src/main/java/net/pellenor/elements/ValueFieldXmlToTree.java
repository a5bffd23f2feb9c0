/*
 * Converts one value field element into a ValueFieldTree by scanning its child elements and
 * mapping only the "valueFieldType" child. That child holds a reference that
 * ValueFieldTypeDataRefXmlReader parses. Every other child is ignored.
 */
package net.pellenor.elements;

import java.util.List;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.DataRefXmlReader;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

/**
 * Turn the value field xml into an object model.
 *
 */
public class ValueFieldXmlToTree {
    private final DataRef parentDataRef;

    public ValueFieldXmlToTree(DataRef parentDataRef) {
        this.parentDataRef = parentDataRef;
    }

    public ValueFieldXmlToTree() {
        this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
    }

    public ValueFieldTree importFull(Element valueFieldXml) {
        ValueFieldTree valueFieldTree = new ValueFieldTree();

        new DataRefXmlReader();

        // One reference reader is created per element and reused for each matching child.
        ValueFieldTypeDataRefXmlReader valueFieldTypeDataRefXmlReader = new ValueFieldTypeDataRefXmlReader();

        List<Element> childElements = XmlElementReader.getChildElements(valueFieldXml);
        for (Element element : childElements) {
            String tagName = element.getTagName();
            // If several valueFieldType children appear, the last one's reference is kept; if none
            // appear, the setter is never called.
            if (tagName.equals("valueFieldType")) {
                valueFieldTree.setValueFieldType(valueFieldTypeDataRefXmlReader.parseDataRef(element));
            }
        }
        return valueFieldTree;
    }
}
