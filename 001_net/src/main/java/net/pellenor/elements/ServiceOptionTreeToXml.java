/*
 * Builds the XML element for a ServiceOptionTree with a shared ElementBuilder: a data element
 * named by the option name, holding a value text field and a serviceOptionType reference field.
 */
package net.pellenor.elements;

import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class ServiceOptionTreeToXml
{

    private final ElementBuilder elementBuilder;
    /**
     * This is the tag of the outer element: "serviceOption" unless setTagName changes it, and it
     * takes effect only for exports made after the change.
     */
    private String tagName;

    public ServiceOptionTreeToXml(ElementBuilder elementBuilder)
    {
        this.elementBuilder = elementBuilder;
        this.tagName = "serviceOption";
    }

    /**
     * exportFull and exportKernel both go through exportDetails, so they produce the same element.
     */
    public Element exportFull(ServiceOptionTree serviceOptionTree)
    {
        return exportDetails(serviceOptionTree);
    }

    public Element exportKernel(ServiceOptionTree serviceOptionTree)
    {
        return exportDetails(serviceOptionTree);
    }

    public Element exportDetails(ServiceOptionTree serviceOptionTree)
    {
        Element serviceOptionXml =
                elementBuilder.createDataElement(tagName, serviceOptionTree.getName());
        // ServiceOptionTypeDataRefXmlWriter writes the option type ref using this same builder.
        ServiceOptionTypeDataRefXmlWriter serviceOptionTypeDataRefXmlWriter =
                new ServiceOptionTypeDataRefXmlWriter(elementBuilder);

        // do not serialize id
        serviceOptionXml.appendChild(elementBuilder.createTextField("value", serviceOptionTree.getValue()));
        serviceOptionXml.appendChild(
                serviceOptionTypeDataRefXmlWriter.createDataRefField(
                        "serviceOptionType",
                        serviceOptionTree.getServiceOptionType()));
        return serviceOptionXml;
    }

    public void setTagName(String tagName)
    {
        this.tagName = tagName;
    }
}
