/*
 * Converts between text and ApplicationInstanceOptionType DataRefs, using the name alone as the
 * text form.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

/**
 * DataRef defined by name.
 * 
 */
public class ApplicationInstanceOptionTypeDataRefConverter implements IConverter<DataRef> {

	@Override
	public Result<DataRef> fromString(String value) {
		try {
			Result<DataRef> result;
			// Null or empty text gives the shared empty DataRef rather than a DataRef with an
			// empty name.
			if (value == null || value.isEmpty()) {
				result = Result.<DataRef>success(NullDataRef.EMPTY_DATA_REF);
			} else {
				// Example: "high" becomes a DataRef with id 0, the name "high" and the fixed type
				// strings.
				result = Result.success(new DataRef(0l, value, "elements", "net.pellenor.elements", "ApplicationInstanceOptionType"));
			}
			return result;
		} catch (Exception e) {
			return Result.<DataRef>error(e.getMessage());
		}
	}

	@Override
	public Result<String> asString(DataRef dataRef) {
		try {
			// Only the name is kept; a failure here, such as a null DataRef, is caught and
			// returned as an error result.
			return Result.success(dataRef.getName());
		} catch (Exception e) {
			return Result.<String>error(e.getMessage());
		}
	}

	public String getDescription() {
		return "name";
	}

}
