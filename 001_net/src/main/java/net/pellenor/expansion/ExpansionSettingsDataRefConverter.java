/*
 * Converts between a string and an expansion settings DataRef using only the name. fromString puts
 * the input into the name and fills the other DataRef fields with fixed values, and asString
 * returns the name.
 */
package net.pellenor.expansion;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

public class ExpansionSettingsDataRefConverter implements IConverter<DataRef> {
	@Override
	public Result<DataRef> fromString(String value) {
		try {
			Result result;
			// Null and empty input both map to the shared empty DataRef, not to a DataRef with an
			// empty name.
			if ((value == null) || (value.isEmpty())) {
				result = Result.success(NullDataRef.EMPTY_DATA_REF);
			} else {
				result = Result.success(new DataRef(0l, value, "solraTia", "net.pellenor.expansion", "ExpansionSettings"));
			}
			return result;
		} catch (Exception e) {
			return Result.error(e.getMessage());
		}
	}

	@Override
	public Result<String> asString(DataRef dataRef) {
		// Any exception, such as one from a null dataRef, comes back as an error Result instead of
		// being thrown.
		try {
			Result result = Result.success(dataRef.getName());
			return result;
		} catch (Exception e) {
			return Result.error(e.getMessage());
		}
	}

	public String getDescription() {
		return "name";
	}
}
