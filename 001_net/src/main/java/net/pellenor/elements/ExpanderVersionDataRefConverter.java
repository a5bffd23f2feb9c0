/*
 * Converts between text names and expander-version DataRefs: null or empty text gives
 * NullDataRef.EMPTY_DATA_REF and other text a reference with id 0 and that name, while asString
 * returns the name. Exceptions come back as error Results instead of propagating.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

public class ExpanderVersionDataRefConverter implements IConverter<DataRef> {

	public Result<DataRef> fromString(String ref) {
		try {
			Result<DataRef> result;
			if ((ref == null) || ref.isEmpty()) {
				result = Result.success(NullDataRef.EMPTY_DATA_REF);
			} else {
				result = Result.success(new DataRef(0L, ref, "elements", "net.pellenor.elements", "ExpanderVersion"));
			}
			return result;
		} catch (Exception e) {
			return Result.error(e.getMessage());
		}
	}

	public Result<String> asString(DataRef object) {
		try {
			// A null object throws inside the try, so it also ends as an error Result.
			return Result.success(object.getName());
		} catch (Exception e) {
			return Result.error(e.getMessage());
		}
	}

	public String getDescription() {
		return "name";
	}

}
