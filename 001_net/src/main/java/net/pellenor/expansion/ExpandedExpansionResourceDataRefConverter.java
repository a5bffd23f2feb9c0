/*
 * Converts between a DataRef and its string form, which is only the referenced name. Parsing
 * builds a DataRef with id 0 and the fixed type strings, and failures come back as Result.error
 * instead of being thrown.
 */
package net.pellenor.expansion;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

@SuppressWarnings({"unused", "WeakerAccess"})
public class ExpandedExpansionResourceDataRefConverter implements IConverter<DataRef> {

    @Override
    public Result<DataRef> fromString(String value) {
        try {
            Result<DataRef> result;
            // Null and "" both parse to the shared empty reference; for example, fromString("")
            // gives success(EMPTY_DATA_REF) and not a DataRef named "".
            if (value == null || value.isEmpty()) {
                result = Result.success(NullDataRef.EMPTY_DATA_REF);
            } else {
                result = Result.success(new DataRef(0L, value, "solraTia", "net.pellenor.expansion", "ExpandedExpansionResource"));
            }

            return result;
        } catch (Exception e) {
            return Result.error(e.getMessage());
        }
    }

    @Override
    public Result<String> asString(DataRef dataRef) {
        try {
            // A null dataRef throws NullPointerException here, which is caught and returned as an
            // error result carrying the exception message.
            return Result.success(dataRef.getName());
        } catch (Exception e) {
            return Result.error(e.getMessage());
        }
    }

    public String getDescription() {
        return "name";
    }
}
