/*
 * Converts between a plain name string and a GlobalOptionSettings DataRef. fromString builds a
 * reference with id 0 and fixed type strings, and asString returns the reference's name. Both
 * report exceptions as Result errors instead of throwing.
 */
package net.pellenor.settings;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

public class GlobalOptionSettingsDataRefConverter implements IConverter<DataRef> {
    public Result<DataRef> fromString(String ref) {
        try {
            Result<DataRef> result;
            // Null or "" gives a success holding NullDataRef.EMPTY_DATA_REF, not an error.
            if (ref != null && !ref.isEmpty()) {
                DataRef dataRef = new DataRef(new Long(0), ref, "elements", "net.pellenor.settings", "GlobalOptionSettings");
                result = Result.success(dataRef);
            } else {
                result = Result.success(NullDataRef.EMPTY_DATA_REF);
            }
            return result;
        } catch (Exception e) {
            return Result.error(e.getMessage());
        }
    }

    public Result<String> asString(DataRef ref) {
        try {
            // A null ref raises NullPointerException inside the try, so it comes back as an error
            // result.
            return Result.success(ref.getName());
        } catch (Exception e) {
            return Result.error(e.getMessage());
        }
    }

    public String getDescription() {
        return "name";
    }
}
