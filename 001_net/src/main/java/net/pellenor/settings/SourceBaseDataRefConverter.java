/*
 * Maps between a SourceBase name string and a DataRef, returning Result objects instead of
 * throwing.
 */
package net.pellenor.settings;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

/**
 * Convert the DataRef into a string referencing a SourceBase element and back.
 */
public class SourceBaseDataRefConverter implements IConverter<DataRef> {

    /** {@inheritDoc} */
    public Result<DataRef> fromString(String value) {

        try {
            Result<DataRef> result;
            // Null and empty input both succeed with EMPTY_DATA_REF rather than failing.
            if (value == null || value.isEmpty()) {
                result = Result.success(NullDataRef.EMPTY_DATA_REF);
            } else {
                // For "main" this gives DataRef(0, "main", "elements", "net.pellenor.settings",
                // "SourceBase"): id 0, with the same coordinates as
                // SourceBaseComposite.getDataRef.
                result = Result.success(new DataRef(0L, value, "elements", "net.pellenor.settings", "SourceBase"));
            }
            return result;
        } catch (Exception e) {
            return Result.error(e.getMessage());
        }
    }

    /** {@inheritDoc} */
    public Result<String> asString(DataRef dataRef) {

        try {
            Result<String> result;
            // Only the name is kept, so a round trip through fromString comes back with id 0. A
            // null dataRef ends as an error result instead of an exception.
            result = Result.success(dataRef.getName());
            return result;
        } catch (Exception e) {
            return Result.error(e.getMessage());
        }
    }

    public String getDescription() {

        return "name";
    }
}
