/*
 * Converts between a plain name string and a DataRef to a TechnicalInfrastructure element; a null
 * or empty name becomes the shared empty reference.
 */
package net.pellenor.settings;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

public class TechnicalInfrastructureDataRefConverter implements IConverter<DataRef> {
    public Result<DataRef> fromString(String name) {
        try {
            Result result;
            if (name != null && !name.isEmpty()) {
                // The id is always 0, so the reference is identified by its name together with the
                // fixed element coordinates.
                result = Result.success(new DataRef(0L, name, "elements", "net.pellenor.settings", "TechnicalInfrastructure"));
            } else {
                result = Result.success(NullDataRef.EMPTY_DATA_REF);
            }
            return result;
        } catch (Exception e) {
            return Result.error(e.getMessage());
        }
    }

    public Result<String> asString(DataRef dataRef) {
        try {
            // A null dataRef throws inside the try, so the caller gets an error result instead of
            // an exception.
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
