/*
 * Writes a task element reference as an XML element whose "component" attribute holds the
 * component's name and whose "taskElement" attribute holds the element name. An undefined
 * reference becomes the builder's undefined field instead.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class TaskElementDataRefXmlWriter {
    private final ElementBuilder elementBuilder;

    public TaskElementDataRefXmlWriter(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
    }

    public Element createDataRefField(String dataRefXmlTag, DataRef dataRef) {
        if(!DataRefValidation.isDataRefDefined(dataRef)) return elementBuilder.createUndefinedField(dataRefXmlTag);
        String componentName = "";
        String taskElementName = "";
        // Plain references carry no component, so for them the component attribute takes the name
        // of this shared empty reference.
        DataRef componentRef = NullDataRef.EMPTY_DATA_REF;
        if(dataRef instanceof TaskElementDataRef) {
            componentRef = ((TaskElementDataRef)dataRef).getComponent();
            taskElementName = ((TaskElementDataRef)dataRef).getName();
        } else {
            taskElementName = dataRef.getName();
        }
        if(componentRef instanceof ComponentDataRef) {
            componentName = ((ComponentDataRef) componentRef).getName();
        } else if (componentRef != null) {
            componentName = componentRef.getName();
        }
        
        Element xmlElement = elementBuilder.createElement(dataRefXmlTag);
        xmlElement.setAttribute("component", componentName);
        // only the 'taskElement' attribute is kept for the name
        xmlElement.setAttribute("name", taskElementName);
        xmlElement.removeAttribute("name");
        xmlElement.setAttribute("taskElement", taskElementName);
        
        return xmlElement;
    }
}
