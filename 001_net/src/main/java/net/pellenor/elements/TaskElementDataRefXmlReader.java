/*
 * Reads a task element reference from an XML element's "component" and "name" attributes,
 * returning the shared empty reference for an undefined element.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class TaskElementDataRefXmlReader {
    public TaskElementDataRefXmlReader() {
    }

    public DataRef parseDataRef(Element xmlElement) {
        if(XmlElementReader.isUndefined(xmlElement)) return NullDataRef.EMPTY_DATA_REF;
        String componentName = xmlElement.getAttribute("component");
        String name = xmlElement.getAttribute("name");
        DataRef component = ComponentDataRef.withFunctionalKey(componentName);
        // DOM getAttribute returns an empty string for a missing attribute, so the name falls back
        // to "taskElement", the attribute the writer emits.
        if(name == null || name.isEmpty()) name = xmlElement.getAttribute("taskElement");
        TaskElementDataRef dataRef = new TaskElementDataRef();

        dataRef.setComponent(component);
        dataRef.setName(name);

        return dataRef;
    }
}
