/*
 * Exports an option type tree as an XML element. exportDetails builds the element under the
 * configurable tag, with the name, a description text field and an elementTypes list written as
 * elementType references. exportFull and exportKernel both add the value constraint under a
 * valueConstraint tag and then remove empty and undefined fields from the result.
 */
package net.pellenor.elements;

import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class OptionTypeTreeToXml
{
    private final ElementBuilder elementBuilder;
    /**
     * Defaults to "optionType" and is read on each exportDetails call, so setTagName affects only
     * exports made after it is called.
     */
    private String tagName;

    public OptionTypeTreeToXml(ElementBuilder elementBuilder)
    {
        this.elementBuilder = elementBuilder;
        this.tagName = "optionType";
    }

    public Element exportFull(OptionTypeTree optionTypeTree)
    {
        Element optionTypeXml = exportDetails(optionTypeTree);

        exportValueConstraint(optionTypeXml, optionTypeTree.getValueConstraint());

        // Pruning runs last, after all children, including the value constraint, have been
        // appended.
        elementBuilder.removeEmptyFields(optionTypeXml);
        elementBuilder.removeUndefinedFields(optionTypeXml);

        return optionTypeXml;
    }

    public Element exportKernel(OptionTypeTree optionTypeTree)
    {
        Element optionTypeXml = exportDetails(optionTypeTree);

        exportValueConstraint(optionTypeXml, optionTypeTree.getValueConstraint());

        elementBuilder.removeEmptyFields(optionTypeXml);
        elementBuilder.removeUndefinedFields(optionTypeXml);

        return optionTypeXml;
    }

    public Element exportDetails(OptionTypeTree optionTypeTree)
    {
        Element optionTypeXml = elementBuilder.createDataElement(tagName, optionTypeTree.getName());

        ElementTypeDataRefXmlWriter elementTypeDataRefXmlWriter = new ElementTypeDataRefXmlWriter(elementBuilder);

        optionTypeXml.appendChild(elementBuilder.createTextField("description", optionTypeTree.getDescription()));
        // Each DataRef in the list becomes an elementType element, written by
        // ElementTypeDataRefXmlWriter.
        optionTypeXml.appendChild(elementBuilder.createListReferenceField("elementTypes", optionTypeTree.getElementTypes(), (ElementType) -> elementTypeDataRefXmlWriter.createDataRefField("elementType", ElementType)));

        return optionTypeXml;
    }

    public void setTagName(String tagName)
    {
        this.tagName = tagName;
    }

    private void exportValueConstraint(Element optionTypeXml, OptionTypeValueContraintTree optionTypeValueContraintTree)
    {
        // With no constraint, no valueConstraint child is added at all.
        if (optionTypeValueContraintTree == null) {
            return;
        }

        OptionTypeValueContraintTreeToXml optionTypeValueContraintTreeToXml = new OptionTypeValueContraintTreeToXml(elementBuilder);
        // The nested exporter's tag is replaced so the constraint appears as valueConstraint
        // inside the option type element.
        optionTypeValueContraintTreeToXml.setTagName("valueConstraint");
        Element optionTypeValueContraintXml = optionTypeValueContraintTreeToXml.exportFull(optionTypeValueContraintTree);
        optionTypeXml.appendChild(optionTypeValueContraintXml);
    }


}
