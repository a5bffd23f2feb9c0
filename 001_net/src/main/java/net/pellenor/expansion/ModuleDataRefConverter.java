/*
 * Converts between a Module data reference and its name string. Failures are reported through
 * Result instead of being thrown.
 */
package net.pellenor.expansion;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

public class ModuleDataRefConverter implements IConverter<DataRef> {

    @Override
    public Result<DataRef> fromString(String value) {
        try {
            Result<DataRef> result;
            // Null or empty text means no module. It maps to the empty data reference and succeeds
            // rather than failing.
            if ((value == null) || (value.isEmpty())) {
                result = Result.success(NullDataRef.EMPTY_DATA_REF);
            } else {
                // Only the name comes from the text; id 0 and the fixed Module type fields fill
                // the rest. For example, "core" becomes a reference named core with id 0.
                result = Result.success(new DataRef(0L, value, "solraTia", "net.pellenor.expansion", "Module"));
            }
            return result;
        } catch(Exception e) {
            return Result.error(e.getMessage());
        }
    }

    @Override
    public Result<String> asString(DataRef dataRef) {
        try {
            // A null dataRef throws here and comes back as an error Result.
            return Result.success(dataRef.getName());
        } catch(Exception e) {
            return Result.error(e.getMessage());
        }
    }

    public String getDescription() {
        return "name";
    }

}
