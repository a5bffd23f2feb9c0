/*
 * Reads a technology stack reference from an XML element as a name-only DataRef, returning
 * NullDataRef.EMPTY_DATA_REF when the element is marked undefined.
 */
package net.pellenor.settings;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class TechnologyStackDataRefXmlReader {

	public DataRef parseDataRef(Element xmlElement) {
        if(XmlElementReader.isUndefined(xmlElement)) {
            return NullDataRef.EMPTY_DATA_REF;
        }
        
        // only the name is read; the id is left at 0
		String name =  xmlElement.getAttribute("name");
		
		return new DataRef(0L, name, "elements", "net.pellenor.settings", "TechnologyStack");
    }
	
}
