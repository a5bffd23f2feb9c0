/*
 * Writes a connector field ref as an XML element with four attributes (component, dataElement,
 * dataCommand and name), the same layout the matching reader consumes. It walks the ref inward
 * from the data command to its data element and component, taking each level's name.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class ConnectorFieldDataRefXmlWriter {
	
	private final ElementBuilder elementBuilder;
	
	public ConnectorFieldDataRefXmlWriter(ElementBuilder elementBuilder) {
		super();
		this.elementBuilder = elementBuilder;
	}

	
	public Element createDataRefField(String dataRefXmlTag, DataRef dataRef) {
		
		// Undefined refs are written as the builder's undefined marker element instead of an
		// element with attributes.
		if (! DataRefValidation.isDataRefDefined(dataRef)) { 
			return elementBuilder.createUndefinedField(dataRefXmlTag);
		}
		
		String componentName = "";
		String dataElementName = "";
		String dataCommandName = "";
		String connectorFieldName = "";
		
		
		DataRef dataCommandRef = NullDataRef.EMPTY_DATA_REF;
		DataRef dataElementRef = NullDataRef.EMPTY_DATA_REF;		
		DataRef componentRef = NullDataRef.EMPTY_DATA_REF;
		
		if (dataRef instanceof ConnectorFieldDataRef) {
			dataCommandRef = ((ConnectorFieldDataRef) dataRef).getDataCommand();
			connectorFieldName = ((ConnectorFieldDataRef) dataRef).getName();
		}	else {
			connectorFieldName = dataRef.getName();
		}
		
		// Each level is followed further only when it has the specific ref type. Any other
		// non-null ref contributes just its own name, and the deeper levels then fall back to the
		// EMPTY_DATA_REF defaults set above.
		if (dataCommandRef instanceof DataCommandDataRef) {
			dataElementRef = ((DataCommandDataRef) dataCommandRef).getDataElement();
			dataCommandName = ((DataCommandDataRef) dataCommandRef).getName();
		} else if (dataCommandRef != null) {
			dataCommandName = dataCommandRef.getName();
		}
		
		if (dataElementRef instanceof DataElementDataRef) {
			componentRef = ((DataElementDataRef) dataElementRef).getComponent();
			dataElementName = ((DataElementDataRef) dataElementRef).getName();
		} else if (dataElementRef != null) {
			dataElementName = dataElementRef.getName();
		}		
		  
		if (componentRef instanceof ComponentDataRef) { 
			componentName = ((ComponentDataRef) componentRef).getName();
		} else if (componentRef != null) {
			componentName = componentRef.getName();
		}
		
		// All four attributes are set on every element written here, empty names included.
		Element xmlElement = elementBuilder.createElement(dataRefXmlTag);
		xmlElement.setAttribute("component", componentName);		
		xmlElement.setAttribute("dataElement", dataElementName);		
		xmlElement.setAttribute("dataCommand", dataCommandName);		
		xmlElement.setAttribute("name", connectorFieldName);		
		
		return xmlElement;
	}		
}
