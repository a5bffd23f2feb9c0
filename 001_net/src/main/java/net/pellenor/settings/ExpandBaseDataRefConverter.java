/*
 * Converts between an ExpandBase DataRef and its string form, which is just the name. A null or
 * empty string maps to the empty DataRef. Any other string, for example "core", becomes DataRef(0,
 * "core", ...) with id 0. Failures come back as error Results instead of exceptions.
 */
package net.pellenor.settings;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

public class ExpandBaseDataRefConverter implements IConverter<DataRef> {
    @Override
    public Result<DataRef> fromString(String value) {
        try {

            Result result;
            if (value == null || value.isEmpty()) {
                result = Result.success(NullDataRef.EMPTY_DATA_REF);
            } else {
                // Id is fixed at 0 because the string carries only the name.
                result = Result.success(new DataRef(0L, value, "elements", "net.pellenor.settings", "ExpandBase"));
            }
            return result;
        } catch (Exception e) {
            return Result.error(e.getMessage());
        }

    }

    @Override
    public Result<String> asString(DataRef dataRef) {
        try {
            // A null dataRef raises here and is caught below, coming back as an error Result with
            // the exception's message.
            Result result = Result.success(dataRef.getName());
            return result;
        } catch (Exception e) {
            return Result.error(e.getMessage());
        }
    }

    public String getDescription() {
        return "name";
    }

}
