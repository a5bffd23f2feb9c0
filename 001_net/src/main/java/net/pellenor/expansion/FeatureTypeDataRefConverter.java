/*
 * Converts between a feature type name string and a DataRef, and reports failures as Result errors
 * instead of throwing them.
 */
package net.pellenor.expansion;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

/** Converts between String and DataRef representations. */
public class FeatureTypeDataRefConverter implements IConverter<DataRef> {
	public Result<DataRef> fromString(String dataRefValue) {
		try {
			Result<DataRef> result;
			// Null or empty input is a success holding NullDataRef.EMPTY_DATA_REF, not an error.
			// Any other string is built into a DataRef, with fixed values for the remaining
			// constructor arguments.
			if ((dataRefValue == null) || dataRefValue.isEmpty()) {
				result = Result.success(NullDataRef.EMPTY_DATA_REF);
			} else {
				result = Result.success(new DataRef(0L, dataRefValue, "solraTia", "net.pellenor.expansion", "FeatureType"));
			}
			return result;
		} catch (Exception e) {
			return Result.error(e.getMessage());
		}
	}

	public Result<String> asString(DataRef dataRef) {
		try {
			// A null dataRef makes getName throw NullPointerException, which comes back as an
			// error Result carrying that exception's message.
			return Result.success(dataRef.getName());
		} catch (Exception e) {
			return Result.error(e.getMessage());
		}
	}

	public String getDescription() {
		return "name";
	}
}
