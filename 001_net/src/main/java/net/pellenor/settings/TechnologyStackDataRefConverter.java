package net.pellenor.settings;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

/**
 * Converts between a stack name and a DataRef to a TechnologyStack. The id is always 0, so only
 * the name identifies the stack.
 */
public class TechnologyStackDataRefConverter implements IConverter<DataRef> {

	@Override
	public Result<DataRef> fromString(String value) {
		try {
			// do nothing if the value is empty (can happen with optional data)
			if (value == null || value.isEmpty()) {
				return Result.success(NullDataRef.EMPTY_DATA_REF);
			}
			
	        // the value is the name of the referenced data element
	        return Result.success(new DataRef(0L, value, "elements", "net.pellenor.settings", "TechnologyStack"));
		} catch (Exception ex) {
			return Result.error(ex.getMessage());
		}
	}

	/**
	 * A null dataRef throws inside the try and comes back as an error result, not as an exception.
	 */
	@Override
	public Result<String> asString(DataRef dataRef) {
		try {
			return Result.success(dataRef.getName());
		} catch (Exception ex) {
			return Result.error(ex.getMessage());
		}
	}
	
	public String getDescription() {
		return "name";
	}
}
