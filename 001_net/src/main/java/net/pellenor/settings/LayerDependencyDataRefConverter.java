package net.pellenor.settings;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

/**
 * Converts between a LayerDependency DataRef and its name string.
 */
public class LayerDependencyDataRefConverter implements IConverter<DataRef> {

    /** Creates a DataRef for this type with the given name.
     *
     * @param dataRefName the name; null or empty gives the empty DataRef
     * @return DataRef that is a reference to an object of this type with the given name.
     */
    public Result<DataRef> fromString(String dataRefName) {
		try {
			Result<DataRef> result;
 	        // Null and empty input both map to the empty DataRef.
 	        if (dataRefName == null || dataRefName.isEmpty()) {
        		result = Result.success(NullDataRef.EMPTY_DATA_REF);
	        } else {
	        	// The id is always 0 because the string carries only the name. For example, "core"
	        	// gives DataRef(0, "core", ...) of this type.
	        	result = Result.success(new DataRef(new Long(0), dataRefName, "elements","net.pellenor.settings","LayerDependency"));
	        }
			return result;
		} catch (Exception e) {
			// Errors are returned as a failed Result, not thrown.
			return Result.error(e.getMessage());
		}
	}

    public Result<String> asString(DataRef fromVal) {
    	try {
			// A null fromVal throws NullPointerException here, which is caught and returned as an
			// error Result.
			return Result.success(fromVal.getName());
		} catch (Exception e) {
			return Result.error(e.getMessage());
		}
    }

	public String getDescription() {
		return "name";
	}
}
