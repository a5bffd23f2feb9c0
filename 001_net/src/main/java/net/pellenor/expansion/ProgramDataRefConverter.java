/*
 * Converts between a program's reference string and its DataRef, using only the name.
 */
package net.pellenor.expansion;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

public class ProgramDataRefConverter implements IConverter<DataRef> {

    public Result<DataRef> fromString(String value) {
        try {
            Result result;
            // Null or empty input maps to EMPTY_DATA_REF rather than an error. Any other text
            // becomes a DataRef with id 0 and that text as its name, so billing parses to a ref
            // whose asString gives billing again.
            if (value == null || value.isEmpty()) {
                result = Result.success(NullDataRef.EMPTY_DATA_REF);
            } else {
                result = Result.success(new DataRef(Long.valueOf(0), value, "solraTia", "net.pellenor.expansion", "Program"));
            }
            return result;
        } catch(Exception e) {
            return Result.error(e.getMessage());
        }
    }

    public Result<String> asString(DataRef dataRef) {
        try {
            Result result;
            // Only the name is written, so an id does not survive the round trip. A null dataRef
            // ends in the error result.
            result = Result.success(dataRef.getName());
            return result;
        } catch(Exception e) {
            return Result.error(e.getMessage());
        }
    }

    public String getDescription() {
        return "name";
    }

}
