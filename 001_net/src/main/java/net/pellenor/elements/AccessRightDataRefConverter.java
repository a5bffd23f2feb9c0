/*
 * Converts between an access right's reference text, which is just its name, and a DataRef.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

public class AccessRightDataRefConverter implements IConverter<DataRef> {

	@Override
	public Result<DataRef> fromString(String value) {
		try {
			// Null or empty text means no reference and succeeds with the empty DataRef rather
			// than an error.
			if (value == null || value.isEmpty()) {
				return Result.success(NullDataRef.EMPTY_DATA_REF);
			}
			// The id is always 0, so admin becomes a DataRef with id 0 and name admin.
			return Result.success(new DataRef(Long.valueOf(0L), value, "elements", "net.pellenor.elements", "AccessRight"));
		} catch (Exception e) {
			return Result.error(e.getMessage());
		}
	}

	@Override
	public Result<String> asString(DataRef dataRef) {
		try {
			// A null dataRef throws here and comes back as an error result.
			return Result.success(dataRef.getName());
		} catch (Exception e) {
			return Result.error(e.getMessage());
		}
	}

	public String getDescription() {
		return "name";
	}
}
