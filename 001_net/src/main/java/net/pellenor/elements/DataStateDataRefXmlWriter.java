/*
 * Writes a DataRef as an XML element with component, dataElement and name attributes, the same
 * layout DataStateDataRefXmlReader reads. An undefined reference becomes an undefined field from
 * the ElementBuilder. A defined reference is unpacked one level at a time, and where a level is
 * not of the expected subtype, that level's plain name is used instead.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class DataStateDataRefXmlWriter
{
    private final ElementBuilder elementBuilder;

    public DataStateDataRefXmlWriter(ElementBuilder elementBuilder)
    {
        this.elementBuilder = elementBuilder;
    }

    public Element createDataRefField(String dataRefXmlTag, DataRef dataRef)
    {
        Element xmlElement;
        if (!DataRefValidation.isDataRefDefined(dataRef))
        {
            xmlElement = this.elementBuilder.createUndefinedField(dataRefXmlTag);
        }
        else
        {
            String componentName = "";
            String dataElementName = "";
            String dataStateName = "";
            // Both levels start as the shared empty reference; they are replaced only when the
            // outer reference is a DataStateDataRef.
            DataRef dataElementRef = NullDataRef.EMPTY_DATA_REF;
            DataRef componentRef = NullDataRef.EMPTY_DATA_REF;
            if (dataRef instanceof DataStateDataRef)
            {
                dataElementRef = ((DataStateDataRef) dataRef).getDataElement();
                dataStateName = ((DataStateDataRef) dataRef).getName();
            }
            else
            {
                // A reference that is not a DataStateDataRef supplies only the name attribute. The
                // other two attributes then come from the empty placeholders.
                dataStateName = dataRef.getName();
            }
            if (dataElementRef instanceof DataElementDataRef)
            {
                componentRef = ((DataElementDataRef) dataElementRef).getComponent();
                dataElementName = ((DataElementDataRef) dataElementRef).getName();
            }
            else if (dataElementRef != null)
            {
                dataElementName = dataElementRef.getName();
            }
            if (componentRef instanceof ComponentDataRef)
            {
                componentName = ((ComponentDataRef) componentRef).getName();
            }
            else if (componentRef != null)
            {
                componentName = componentRef.getName();
            }
            Element element = this.elementBuilder.createElement(dataRefXmlTag);

            element.setAttribute("component", componentName);
            element.setAttribute("dataElement", dataElementName);
            element.setAttribute("name", dataStateName);

            xmlElement = element;
        }
        return xmlElement;
    }
}
