/*
 * Reads a connector field ref from an XML element whose component, dataElement, dataCommand and
 * name attributes hold the key parts. It rebuilds the nested component, data element and data
 * command refs from the outside in.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class ConnectorFieldDataRefXmlReader {
	
	public ConnectorFieldDataRefXmlReader() {		
	}
	
	
	public DataRef parseDataRef(Element xmlElement) 
			{
		
		// An undefined element gives EMPTY_DATA_REF instead of a partly filled ref.
		if (XmlElementReader.isUndefined(xmlElement)){ return NullDataRef.EMPTY_DATA_REF; }
			
		String component_name = xmlElement.getAttribute("component");		
		String dataElement_name = xmlElement.getAttribute("dataElement");		
		String dataCommand_name = xmlElement.getAttribute("dataCommand");		
		String name = xmlElement.getAttribute("name");		

		DataRef component = ComponentDataRef.withFunctionalKey(component_name);
		DataRef dataElement = DataElementDataRef.withFunctionalKey(component, dataElement_name);
		DataRef dataCommand = DataCommandDataRef.withFunctionalKey(dataElement, dataCommand_name);
		
		// The default constructor leaves the id at 0, so only the functional key is restored.
		ConnectorFieldDataRef dataRef = new ConnectorFieldDataRef();
		dataRef.setDataCommand(dataCommand);
		dataRef.setName(name);
		
		
		return dataRef;
	}
}
