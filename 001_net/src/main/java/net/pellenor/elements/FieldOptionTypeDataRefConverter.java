/*
 * Converts between a field option type reference and its string form, which is just the name.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

public class FieldOptionTypeDataRefConverter implements IConverter<DataRef> {
    @Override
    public Result<DataRef> fromString(final String value) {
        try {
            // Null or empty input is not an error; it maps to the empty reference.
            if (value == null || value.isEmpty()) {
                return Result.success(NullDataRef.EMPTY_DATA_REF);
            }

            // The id is always 0, so "checkbox" becomes a reference with id 0 and name checkbox.
            DataRef dataRef = new DataRef(0L, value, "elements", "net.pellenor.elements", "FieldOptionType");

            return Result.success(dataRef);
        } catch (Exception e) {
            return Result.error(e.getMessage());
        }
    }

    @Override
    public Result<String> asString(final DataRef dataRef) {
        // Failures, such as a null reference, are returned as an error result instead of being
        // thrown.
        try {
            return Result.success(dataRef.getName());
        } catch (Exception e) {
            return Result.error(e.getMessage());
        }
    }

    public String getDescription() {
        return "name";
    }
}
