/*
 * Converts between an operation name and its DataRef, with the name as the only text form.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

public class OperationDataRefConverter implements IConverter<DataRef> {

    @Override
    public Result<DataRef> fromString(String name) {
        try {
            // Null or empty input maps to the empty DataRef rather than to an error.
            if (name == null || name.isEmpty()) {
                return Result.success(NullDataRef.EMPTY_DATA_REF);
            }
            // Example: "start" gives a DataRef with id 0, name "start", and the fixed elements
            // package and Operation type.
            return Result.success(new DataRef(Long.valueOf(0L), name, "elements", "net.pellenor.elements", "Operation"));
        }
        catch (Exception e) {
            return Result.error(e.getMessage());
        }
    }

    @Override
    public Result<String> asString(DataRef dataRef) {
        // A null dataRef throws here and comes back as an error result instead of propagating.
        try {
            return Result.success(dataRef.getName());
        }
        catch (Exception e) {
            return Result.error(e.getMessage());
        }
    }
    
    public String getDescription() {
        // returns the type of attribute being used as name
        return "name";
    }
}
