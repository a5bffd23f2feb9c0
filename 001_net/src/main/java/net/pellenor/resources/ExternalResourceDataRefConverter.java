/*
 * Converts between an external resource's name and its DataRef. Text becomes a DataRef with id 0
 * and the fixed type strings, null or empty text becomes the shared empty DataRef, and the reverse
 * direction returns only the name.
 */
package net.pellenor.resources;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

public class ExternalResourceDataRefConverter implements IConverter<DataRef> {
    @Override
    public Result<DataRef> fromString(String value) {
        try {
            return (value != null && !value.isEmpty()) ? Result.success(new DataRef(new Long(0l), value, "elements", "net.pellenor.resources", "ExternalResource")) : Result.success(NullDataRef.EMPTY_DATA_REF);
        } catch (Exception e) {
            return Result.error(e.getMessage());
        }
    }

    @Override
    public Result<String> asString(DataRef dataRef) {
        try {
            // A null dataRef throws inside the try, so it comes back as an error result rather
            // than as an exception.
            return Result.success(dataRef.getName());
        } catch (Exception e) {
            return Result.error(e.getMessage());
        }
    }

    public String getDescription() {
        return "name";
    }
}
