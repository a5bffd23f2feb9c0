/*
 * Writes a ServiceElementTree as a DOM element. The element is created with the tree's name under
 * a tag that is "serviceElement" by default, has text-field children for the detail strings, and
 * ends with a "serviceOptions" container. Each option tree is written by ServiceOptionTreeToXml.
 * Both public export methods build the same structure.
 */
package net.pellenor.elements;

import java.util.List;

import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class ServiceElementTreeToXml {
    private final ElementBuilder elementBuilder;
    /**
     * The tag name can be changed through setTagName, and the change applies to every later export
     * from this instance.
     */
    private String tagName;

    public ServiceElementTreeToXml(ElementBuilder elementBuilder  ) {
        this.elementBuilder = elementBuilder;
        this.tagName = "serviceElement";
    }

    /**
     * The detail fields are appended before the options container, so the container is always the
     * last child.
     */
    public Element exportFull(ServiceElementTree serviceElementTree ) {
        Element serviceElementXml = exportDetails( serviceElementTree );
        serviceElementXml.appendChild(exportServiceOptions(serviceElementTree.getServiceOptions()));
        return serviceElementXml;
    }
    /**
     * The body is identical to exportFull, so the kernel export also includes the full option
     * list.
     */
    public Element exportKernel(ServiceElementTree serviceElementTree) {
        Element serviceElementXml = exportDetails( serviceElementTree );
        serviceElementXml.appendChild(exportServiceOptions(serviceElementTree.getServiceOptions()));
        return serviceElementXml;
    }

    /**
     * Writes the name plus seven text fields, the last one disabled. The component and the service
     * options are not written here, and the full and kernel exports add only the options.
     */
    public Element exportDetails(ServiceElementTree serviceElementTree ) {
        // ServiceElementXmlToTree reads the name back from a "name" attribute.
        Element serviceElementXml = elementBuilder.createDataElement( tagName,
                                                       serviceElementTree.getName() );

        // The append order sets the XML child order; the reader matches children by tag name, so
        // it does not depend on this order.
        serviceElementXml.appendChild(elementBuilder.createTextField("packageName",
                                                  serviceElementTree.getPackageName()));
        serviceElementXml.appendChild(elementBuilder.createTextField("targetClass",
                                                  serviceElementTree.getTargetClass()));
        serviceElementXml.appendChild(elementBuilder.createTextField("targetFind",
                                                  serviceElementTree.getTargetFind()));
        serviceElementXml.appendChild(elementBuilder.createTextField("actionClass",
                                                  serviceElementTree.getActionClass()));

        serviceElementXml.appendChild(elementBuilder.createTextField("archiveName",
                                                  serviceElementTree.getArchiveName()));
        serviceElementXml.appendChild(elementBuilder.createTextField("description",
                                                  serviceElementTree.getDescription()));
        serviceElementXml.appendChild(elementBuilder.createTextField("disabled",
                                                  serviceElementTree.getDisabled()));

        return serviceElementXml;
    }

    public void setTagName( String pTagName ) {
        tagName = pTagName;
    }

    /**
     * An empty option list still produces an empty "serviceOptions" container; a null list fails
     * in the loop.
     */
    private Element exportServiceOptions(List<ServiceOptionTree> serviceOptionTreeList)
    {
        Element containerElement = elementBuilder.createElement( "serviceOptions" );
        ServiceOptionTreeToXml serviceOptionTreeToXml =
            new ServiceOptionTreeToXml(elementBuilder);

        for (ServiceOptionTree serviceOptionTree : serviceOptionTreeList) {
            containerElement.appendChild(serviceOptionTreeToXml.exportFull(serviceOptionTree));
        }
        return containerElement;
    }
}
