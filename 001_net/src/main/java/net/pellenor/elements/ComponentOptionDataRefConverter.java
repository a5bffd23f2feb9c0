/*
 * Converts between strings and ComponentOption DataRefs using only the name. A null or empty
 * string becomes the empty data reference. Any other string becomes a DataRef with id 0 and that
 * string as its name. asString returns the name, and exceptions in either direction come back as
 * error Results carrying the exception message.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

public class ComponentOptionDataRefConverter implements IConverter<DataRef> {

    @Override
    public Result<DataRef> fromString(String stringValue) {
        try {
            if (stringValue == null || stringValue.isEmpty()) {
                return Result.success(NullDataRef.EMPTY_DATA_REF);
            } else {
                return Result.success(new DataRef(Long.valueOf(0L), stringValue, "elements", "net.pellenor.elements",
                        "ComponentOption"));
            }
        } catch (Exception e) {
            return Result.error(e.getMessage());
        }
    }

    @Override
    public Result<String> asString(DataRef objectValue) {
        try {
            // A null reference throws NullPointerException here, which is caught and returned as
            // an error Result.
            return Result.success(objectValue.getName());
        } catch (Exception e) {
            return Result.error(e.getMessage());
        }
    }

    public String getDescription() {
        return "name";
    }
}
