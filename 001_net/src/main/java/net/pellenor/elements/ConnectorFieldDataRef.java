/*
 * Identifies a connector field by its functional key, which is the data command reference plus the
 * field name. This sits on top of the base DataRef's id, name and fixed elements/ConnectorField
 * type coordinates. The key is rendered to text by ConnectorFieldDataRefConverter, and toString
 * uses that same rendering.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefWithFunctionalKey;
import net.pellenor.validation.Result;

public class ConnectorFieldDataRef extends DataRef implements DataRefWithFunctionalKey {

	private static final String[]          functionalKeyFields = {"dataCommand", "name"};
	private DataRef dataCommand;

	public ConnectorFieldDataRef() {
		super(Long.valueOf(0L), "", "elements", "net.pellenor.elements", "ConnectorField");
	}
	
	public ConnectorFieldDataRef(Long id, String name, DataRef dataCommand) {
		
		super(id, name, "elements", "net.pellenor.elements", "ConnectorField");
		
		this.dataCommand = dataCommand;
	}
	
	public static ConnectorFieldDataRef withFunctionalKey(DataRef dataCommand, String name) {
		// The id is fixed at 0, so refs built this way carry only the functional key.
		return new ConnectorFieldDataRef(Long.valueOf(0L), name, dataCommand);
	}
	
	public static ConnectorFieldDataRef withFunctionalKey(String component_name, String dataElement_name, String dataCommand_name, String name) {
		// Builds the data command ref from its own three-part key, so the four strings run from
		// the outermost part (component) to the field's own name.
		return new ConnectorFieldDataRef(Long.valueOf(0L), name, DataCommandDataRef.withFunctionalKey(component_name, dataElement_name, dataCommand_name));
	}	
	
	@Override
	public String[] getFunctionalKeyFields() {
		return ConnectorFieldDataRef.functionalKeyFields;
	}

	@Override
	public String getFunctionalKeyAsString() {		
		Result<String> result = new ConnectorFieldDataRefConverter().asString(this);
		// A conversion error is turned into an empty string, so toString shows nothing instead of
		// failing.
		if (result.isError()) { return ""; }
		return result.getValue();
	}
	
	public DataRef getDataCommand() {
		return dataCommand;
	}

	public void setDataCommand(DataRef dataCommand) {
		this.dataCommand = dataCommand;
	}

	@Override
	public String toString() { 
		return getFunctionalKeyAsString();	
	}
}
