/*
 * Converts between a PrimeBase reference and its text form, which is just the name. Parsing wraps
 * a name in a DataRef with id 0; printing returns the name.
 */
package net.pellenor.settings;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

public class PrimeBaseDataRefConverter implements IConverter<DataRef> {

	// public api methods

	@Override
	public Result<DataRef> fromString(String value) {
		try {
			// Null and empty input both map to NullDataRef.EMPTY_DATA_REF rather than to an error.
			if ((value == null) || value.isEmpty()) {
				return Result.success(NullDataRef.EMPTY_DATA_REF);
			} else {
				return Result.success(new DataRef(0L, value, "elements", "net.pellenor.settings", "PrimeBase"));
			}
		} catch (Exception e) {
			return Result.error(e.getMessage());
		}
	}

	@Override
	public Result<String> asString(DataRef value) {
		try {
			return Result.success(value.getName());
		} catch (Exception e) {
			// A null value makes getName throw, and that comes back as an error result instead of
			// an exception.
			return Result.error(e.getMessage());
		}
	}

	public String getDescription() {
		return "name";
	}

}
