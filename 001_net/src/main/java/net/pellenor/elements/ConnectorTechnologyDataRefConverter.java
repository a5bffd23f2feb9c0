/*
 * Parses and prints connector technology references, which this converter identifies by name only.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

/**
 * Converter class for the data resource reference to a ConnectorTechnology
 *
 */

public class ConnectorTechnologyDataRefConverter implements IConverter<DataRef> {
	public ConnectorTechnologyDataRefConverter() {
	}

	@Override
	public Result<DataRef> fromString(String name) {
		try {
			// A null or empty name gives the empty data ref; any other name becomes a DataRef with
			// id 0 in the elements module, typed ConnectorTechnology.
			return Result.success((name != null && !name.isEmpty()) ?
					new DataRef(new Long(0), name, "elements", "net.pellenor.elements", "ConnectorTechnology") :
					NullDataRef.EMPTY_DATA_REF);
		}
		catch(Exception e) {
			return Result.error(e.getMessage());
		}
	}

	@Override
	public Result<String> asString(DataRef dataRef) {
		try {
			// A null dataRef throws inside the try block and comes back as an error Result instead
			// of propagating.
			return Result.success(dataRef.getName());
		}
		catch(Exception e) {
			return Result.error(e.getMessage());
		}
	}

	public String getDescription() {
		return "name";
	}
}
