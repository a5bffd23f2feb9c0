/*
 * Writes a field-operator pair reference as XML, the counterpart of the data-ref reader. An
 * undefined ref becomes the builder's undefined marker; any other ref becomes an element carrying
 * only its name.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class FieldOperatorPairDataRefXmlWriter
{
    private final ElementBuilder elementBuilder;
    public FieldOperatorPairDataRefXmlWriter(ElementBuilder elementBuilder)
    {
        this.elementBuilder = elementBuilder;
    }
    public Element createDataRefField(String dataRefXmlTag, DataRef dataRef)
    {
        if (!DataRefValidation.isDataRefDefined(dataRef))
            return elementBuilder.createUndefinedField(dataRefXmlTag);
        String fieldOperatorPairName = "";
        fieldOperatorPairName = dataRef.getName();
        Element xmlElement = elementBuilder.createElement(dataRefXmlTag);
        // Only the name is written; the id is dropped, and the reader restores it as 0.
        xmlElement.setAttribute("name", fieldOperatorPairName);
        return xmlElement;
    }

}
