/*
 * Converts application instance option references to and from their name alone. Null or empty text
 * gives the shared empty reference, and other text becomes a reference with id 0 and that name.
 * asString writes just the name, so the id is lost on a round trip.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

public class ApplicationInstanceOptionDataRefConverter implements IConverter<DataRef> {
    // Operations
    @Override
    public Result<DataRef> fromString(String value) {
        try {
            Result<DataRef> result;
            // Handle null or empty value
            if (value == null || value.isEmpty()) {
                result = Result.success(NullDataRef.EMPTY_DATA_REF);
            } else {
                // Treat value as a single name
                result = Result.success(
                        new DataRef(0L, value, "elements", "net.pellenor.elements",
                                "ApplicationInstanceOption"));
            }
            return result;
        } catch (Exception ex) {
            return Result.error(ex.getMessage());
        }
    }

    @Override
    public Result<String> asString(DataRef dataRef) {
        try {
            // Handle minimum dataRef
            return Result.success(dataRef.getName());
        } catch (Exception ex) {
            // A null dataRef makes getName throw, and that is returned as an error result.
            return Result.error(ex.getMessage());
        }
    }

    public String getDescription() {
        return "name";
    }
}
