package net.pellenor.elements;

import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class ReferenceFieldTreeToXml
{
    public ReferenceFieldTreeToXml(ElementBuilder elementBuilder)
    {
        this.elementBuilder = elementBuilder;
        // The tag defaults to "referenceField". setTagName must be called before export to change
        // it.
        this.tagName = "referenceField";

    }

    /**
     * Exports the ReferenceFieldTree, leaving out undefined and empty fields.
     *
     * @param referenceFieldTree
     */
    public org.w3c.dom.Element exportFull(ReferenceFieldTree referenceFieldTree)
    {
        // Undefined and empty children are stripped after building. An undefined link therefore
        // disappears from the full export but stays, as a marker, in the kernel export.
        org.w3c.dom.Element referenceFieldXml = exportDetails(referenceFieldTree);

        // -- Strip unwanted elements from xml
        //
        elementBuilder.removeUndefinedFields(referenceFieldXml);
        elementBuilder.removeEmptyFields(referenceFieldXml);

        return referenceFieldXml;
    }

    /**
     * Exports the kernel of the ReferenceFieldTree.
     *
     * @param referenceFieldTree
     */
    public org.w3c.dom.Element exportKernel(ReferenceFieldTree referenceFieldTree)
    {
        // The kernel export is exportDetails unchanged, keeping undefined and empty children.
        // -- The full kernel
        //
        return exportDetails(referenceFieldTree);
    }

    /**
     * Exports the dataElement and field references of the ReferenceFieldTree.
     *
     * @param referenceFieldTree
     */
    public org.w3c.dom.Element exportDetails(ReferenceFieldTree referenceFieldTree)
    {
        // -- Create a 'referenceField' element to hold the sub-elements.
        //
        org.w3c.dom.Element referenceFieldXml = elementBuilder.createElement(tagName);

        // -- Create the DataRef writers.
        //
        DataElementDataRefXmlWriter dataElementDataRefXmlWriter = new DataElementDataRefXmlWriter(elementBuilder);
        FieldDataRefXmlWriter fieldDataRefXmlWriter = new FieldDataRefXmlWriter(elementBuilder);
        fieldDataRefXmlWriter.setRelative(true);

        // -- These are the elements that are eventually re-imported, in the same field order that the importer expects.
        //
        referenceFieldXml.appendChild(
            dataElementDataRefXmlWriter.createDataRefField("dataElement", referenceFieldTree.getDataElement()));
        // Only dataElement, field and disabled are written, in that order. Id, name and
        // dataProjection are not written by this method.
        referenceFieldXml.appendChild(
            fieldDataRefXmlWriter.createDataRefField("field", referenceFieldTree.getField()));
        referenceFieldXml.appendChild(
            elementBuilder.createTextField("disabled", referenceFieldTree.getDisabled()));

        return referenceFieldXml;
    }

    public void setTagName(String tagName)
    {
        this.tagName = tagName;
    }


    // // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    // //   Members
    // // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    // //


    private final ElementBuilder elementBuilder;
    private String tagName;
}
