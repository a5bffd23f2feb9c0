/*
 * Reads an ExpandableElement DataRef from an XML element's component and name attributes. When
 * XmlElementReader reports the element as undefined, it returns the shared empty DataRef instead.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class ExpandableElementDataRefXmlReader { 
    
    public ExpandableElementDataRefXmlReader() {
        
    }
    
    public DataRef parseDataRef(Element xmlElement) {
        
        // Detect and deal with an empty value
        if (XmlElementReader.isUndefined(xmlElement)) {
            return NullDataRef.EMPTY_DATA_REF;
        }
        
        // Get attribute data
        String component = xmlElement.getAttribute("component");
        String name = xmlElement.getAttribute("name");
        
        // Create data object
        ExpandableElementDataRef dataRef = new ExpandableElementDataRef();

        // Populate data object
        dataRef.setComponent(component);
        // setName is inherited from DataRef, and the id stays 0 as set by the no-argument
        // constructor.
        dataRef.setName(name);

        return dataRef;
    }
}
