/*
 * Converts between the text form of an application option type reference and a DataRef, where the
 * text is just the referenced name. Failures come back as error Results rather than thrown
 * exceptions.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

public class ApplicationOptionTypeDataRefConverter implements IConverter<DataRef> {

    public ApplicationOptionTypeDataRefConverter() {
    }

    public Result<DataRef> fromString(String s) {
        try {
            // Null or empty text maps to the shared empty reference instead of a DataRef with a
            // blank name.
            if (s == null || s.isEmpty()) {
                return Result.success(NullDataRef.EMPTY_DATA_REF);
            }
            // Each non-empty string gets id 0 and fixed module, package and type labels; only the
            // name comes from the input.
            return Result.success(new DataRef(0L, s, "elements", "net.pellenor.elements", "ApplicationOptionType"));
        } catch(Exception e) {
            return Result.error(e.getMessage());
        }
    }

    public Result<String> asString(DataRef dataRef) {
        try {
            // A null dataRef throws inside the try and comes back as an error Result.
            return Result.success(dataRef.getName());
        } catch(Exception e) {
            return Result.error(e.getMessage());
        }
    }

    public String getDescription() {
        return "name";
    }

}
