/*
 * Converts one value field type element into a ValueFieldTypeTree by reading its name attribute
 * and walking its child elements, matching each tag name to a setter. Tags are matched by name,
 * not position, so child order does not matter and unrecognised tags are skipped silently. The
 * shape read here mirrors the child tags ValueFieldTypeTreeToXml writes.
 */
package net.pellenor.elements;

import java.util.List;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.DataRefXmlReader;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

/**
 * Turn the value field type xml into an object model.
 *
 */
public class ValueFieldTypeXmlToTree {
    private final DataRef parentDataRef;

    public ValueFieldTypeXmlToTree(DataRef parentDataRef) {
        this.parentDataRef = parentDataRef;
    }

    /**
     * Used by ValueFieldTypeXmlReader; the parent reference falls back to
     * NullDataRef.EMPTY_DATA_REF.
     */
    public ValueFieldTypeXmlToTree() {
        this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
    }

    public ValueFieldTypeTree importFull(Element valueFieldTypeXml) {
        ValueFieldTypeTree valueFieldTypeTree = new ValueFieldTypeTree();

        // DOM getAttribute returns an empty string, not null, when the attribute is absent, so a
        // nameless element yields an empty name.
        String name = valueFieldTypeXml.getAttribute("name");
        valueFieldTypeTree.setName(name);
        new DataRefXmlReader();

        // A field whose tag is missing leaves its setter uncalled, so the tree keeps whatever
        // value it was constructed with; if a tag repeats, the last occurrence wins.
        List<Element> childElements = XmlElementReader.getChildElements(valueFieldTypeXml);
        for (Element element : childElements) {
            String tagName = element.getTagName();

            if (tagName.equals("fullType")) {
                valueFieldTypeTree.setFullType(XmlElementReader.getElementText(element));
            } else if (tagName.equals("valueClass")) {
                valueFieldTypeTree.setValueClass(XmlElementReader.getElementText(element));
            } else if (tagName.equals("displayType")) {
                valueFieldTypeTree.setDisplayType(XmlElementReader.getElementText(element));
            } else if (tagName.equals("storageType")) {
                valueFieldTypeTree.setStorageType(XmlElementReader.getElementText(element));
            } else if (tagName.equals("description")) {
                valueFieldTypeTree.setDescription(XmlElementReader.getElementText(element));
            } else if (tagName.equals("validator")) {
                valueFieldTypeTree.setValidator(XmlElementReader.getElementText(element));
            } else if (tagName.equals("converter")) {
                valueFieldTypeTree.setConverter(XmlElementReader.getElementText(element));
            } else if (tagName.equals("presenter")) {
                valueFieldTypeTree.setPresenter(XmlElementReader.getElementText(element));
            } else if (tagName.equals("customTransportClass")) {
                // The one non-text field, parsed through getElementBoolean instead of
                // getElementText.
                valueFieldTypeTree.setCustomTransportClass(XmlElementReader.getElementBoolean(element));
            }
        }
        return valueFieldTypeTree;
    }
}
