/*
 * Rebuilds a FieldTree from a field XML element. It reads the name attribute, then dispatches each
 * child element by tag name. Value field, link field and option elements go to their own readers,
 * each built with this tree's DataRef.
 */
package net.pellenor.elements;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class FieldXmlToTree {
    private final DataRef parentDataRef;

    public FieldXmlToTree(DataRef parentDataRef) {
        this.parentDataRef = parentDataRef;
    }

    public FieldXmlToTree() {
        // With no parent, the shared empty reference is used.
        this(NullDataRef.EMPTY_DATA_REF);
    }

    public FieldTree importFull(Element fieldXml) {
        FieldTree fieldTree = new FieldTree();

        // The name is set before the children are read, so it is in place when child readers ask
        // the tree for its DataRef.
        String name = fieldXml.getAttribute("name");
        fieldTree.setName(name);

        // Unknown tags are skipped. If a tag repeats, the last one wins.
        for(Element element : XmlElementReader.getChildElements(fieldXml)) {
            String tagName = element.getTagName();
            if (tagName.equals("fieldType")) {
                fieldTree.setFieldType(XmlElementReader.getElementText(element));
            }
            else if (tagName.equals("description")) {
                fieldTree.setDescription(XmlElementReader.getElementText(element));
            }
            else if (tagName.equals("disabled")) {
                fieldTree.setDisabled(XmlElementReader.getElementText(element));
            }
            else if (tagName.equals("isInfoField")) {
                fieldTree.setIsInfoField(XmlElementReader.getElementBoolean(element));
            }
            else if (tagName.equals("isListField")) {
                fieldTree.setIsListField(XmlElementReader.getElementBoolean(element));
            }
            else if (tagName.equals("valueField")) {
                fieldTree.setValueField(importValueField(element, fieldTree));
            }
            else if (tagName.equals("linkField")) {
                fieldTree.setLinkField(importLinkField(element,fieldTree));
            }
            else if (tagName.equals("fieldOptions")) {
                fieldTree.setFieldOptions(importFieldOptions(element,fieldTree));
            }
            else if (tagName.equals("type")) {
                // Legacy tag name for the field type
                fieldTree.setFieldType(XmlElementReader.getElementText(element));
            }
        }

        return fieldTree;
    }

    private ValueFieldTree importValueField(Element valueFieldXml, FieldTree fieldTree) {
        ValueFieldXmlToTree valueFieldXmlToTree = new ValueFieldXmlToTree(fieldTree.getDataRef());
        return valueFieldXmlToTree.importFull(valueFieldXml);
    }

    private LinkFieldTree importLinkField(Element linkFieldXml, FieldTree fieldTree) {
        LinkFieldXmlToTree linkFieldXmlToTree = new LinkFieldXmlToTree(fieldTree.getDataRef());
        return linkFieldXmlToTree.importFull(linkFieldXml);
    }

    /**
     * One option reader is reused for every child of the container, and list order follows
     * document order.
     */
    private List<FieldOptionTree> importFieldOptions(Element containerElement, FieldTree fieldTree) {
        List<FieldOptionTree> fieldOptionTreeList = new ArrayList<FieldOptionTree>();
        FieldOptionXmlToTree fieldOptionXmlToTree = new FieldOptionXmlToTree(fieldTree.getDataRef());
        for(Element element : XmlElementReader.getChildElements(containerElement)) {
            FieldOptionTree fieldOptionTree = fieldOptionXmlToTree.importFull(element);
            fieldOptionTreeList.add(fieldOptionTree);
        }

        return fieldOptionTreeList;
    }
}
