/*
 * Turns a FieldTree into a DOM element using a shared ElementBuilder. exportDetails writes the
 * field's own values, and the value field, link field and field options are handed to their own
 * exporters and appended as children. The child tag names written here (fieldType, valueField,
 * linkField, fieldOptions and so on) are the ones FieldXmlToTree reads back.
 */
package net.pellenor.elements;

import java.util.List;

import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class FieldTreeToXml {
    private final ElementBuilder elementBuilder;
    /**
     * Defaults to field; setTagName changes the tag of the root element only.
     */
    private String tagName;

    public FieldTreeToXml(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
        this.tagName = "field";
    }
    public Element exportFull(FieldTree fieldTree) {
        Element fieldXml = exportDetails(fieldTree);
        exportValueField(fieldXml,fieldTree.getValueField());
        exportLinkField(fieldXml,fieldTree.getLinkField());
        fieldXml.appendChild(exportFieldOptions(fieldTree.getFieldOptions()));
        return fieldXml;
    }

    /**
     * Writes the same details, value field, link field and options as exportFull.
     */
    public Element exportKernel(FieldTree fieldTree) {
        Element fieldXml = exportDetails(fieldTree);
        exportValueField(fieldXml,fieldTree.getValueField());
        exportLinkField(fieldXml,fieldTree.getLinkField());
        fieldXml.appendChild(exportFieldOptions(fieldTree.getFieldOptions()));
        return fieldXml;
    }

    /**
     * Writes the field's tag with its name, then fieldType, description, disabled, isInfoField and
     * isListField.
     */
    public Element exportDetails(FieldTree fieldTree) {
        Element fieldXml = elementBuilder.createDataElement(this.tagName, fieldTree.getName());

        // A missing or empty fieldType is written back into the input tree, as LINK_FIELD when a
        // link field exists and VALUE_FIELD otherwise. The exported XML therefore always carries a
        // field type.
        if((fieldTree.getFieldType() == null) || (fieldTree.getFieldType().isEmpty())) {
            fieldTree.setFieldType((fieldTree.getLinkField() != null) ? "LINK_FIELD" : "VALUE_FIELD");
        }

        fieldXml.appendChild(elementBuilder.createTextField("fieldType", fieldTree.getFieldType()));

        fieldXml.appendChild(elementBuilder.createTextField("description", fieldTree.getDescription()));
        fieldXml.appendChild(elementBuilder.createTextField("disabled", fieldTree.getDisabled()));
        fieldXml.appendChild(elementBuilder.createBooleanField("isInfoField", fieldTree.getIsInfoField()));
        fieldXml.appendChild(elementBuilder.createBooleanField("isListField", fieldTree.getIsListField()));

        return fieldXml;

    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    private void exportValueField(Element fieldXml, ValueFieldTree valueFieldTree) {
        if (valueFieldTree == null) {
            return;
        }
        ValueFieldTreeToXml valueFieldTreeToXml =
                new ValueFieldTreeToXml(elementBuilder);
        // This tag matches the valueField tag that FieldXmlToTree dispatches on.
        valueFieldTreeToXml.setTagName("valueField");
        Element valueFieldXml = valueFieldTreeToXml.exportFull(valueFieldTree);
        fieldXml.appendChild(valueFieldXml);
    }

    private void exportLinkField(Element fieldXml, LinkFieldTree linkFieldTree) {
        if (linkFieldTree == null) {
            return;
        }
        LinkFieldTreeToXml linkFieldTreeToXml =
                new LinkFieldTreeToXml(elementBuilder);
        linkFieldTreeToXml.setTagName("linkField");
        Element linkFieldXml = linkFieldTreeToXml.exportFull(linkFieldTree);
        fieldXml.appendChild(linkFieldXml);
    }

    /**
     * The fieldOptions container is always written, even when the list is empty. One option
     * exporter is reused for every entry, and entries keep list order.
     */
    private Element exportFieldOptions(List<FieldOptionTree> fieldOptionTreeList) {
        Element containerElement = elementBuilder.createElement("fieldOptions");
        FieldOptionTreeToXml fieldOptionTreeToXml =  new FieldOptionTreeToXml(elementBuilder);
        for(FieldOptionTree fieldOptionTree : fieldOptionTreeList) {
            containerElement.appendChild(fieldOptionTreeToXml.exportFull(fieldOptionTree));
        }

        return containerElement;
    }
}
