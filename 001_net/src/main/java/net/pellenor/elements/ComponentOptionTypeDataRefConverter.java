/*
 * Converts between text and option type references, where the text is just the name. Null or empty
 * text parses to the shared empty reference; any other text becomes a reference with id 0 and the
 * fixed option type module, package and type. asString returns the name. An exception in either
 * direction becomes an error result.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

public class ComponentOptionTypeDataRefConverter implements IConverter<DataRef> {

	public ComponentOptionTypeDataRefConverter() {
	}

	@Override
	public Result<DataRef> fromString(final String value) {
		try {
			Result<DataRef> result;

			if ((value == null) || value.isEmpty()) {
				result = Result.success(NullDataRef.EMPTY_DATA_REF);

			} else {
				result = Result.success(new DataRef(new Long(0), value, "elements",
						"net.pellenor.elements", "ComponentOptionType"));
			}

			return result;

		} catch (Exception e) {
			return Result.<DataRef> error(e.getMessage());
		}
	}

	@Override
	public Result<String> asString(final DataRef dataRef) {
		try {
			Result<String> result;

			result = Result.success(dataRef.getName());

			return result;

		} catch (Exception e) {
			return Result.<String> error(e.getMessage());
		}
	}

	public String getDescription() {
		return "name";
	}

}
