/*
 * Converts between the text form of a DataOption reference, which is just its name, and a DataRef.
 * Parsing gives a DataRef with id 0 and the fixed elements module, package and DataOption type.
 * Formatting returns only the name, so an id does not survive a round trip.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

public class DataOptionDataRefConverter implements IConverter<DataRef> {

    @Override
    public Result<DataRef> fromString(String value) {
        try {
            // Null or empty text is a valid undefined reference, not an error.
            if ((value == null) || value.isEmpty()) {
                return Result.success(NullDataRef.EMPTY_DATA_REF);
            }
            // For example "small" becomes DataRef(0, "small", "elements", "net.pellenor.elements",
            // "DataOption").
            return Result.success(new DataRef(0L, value, "elements", "net.pellenor.elements", "DataOption"));

        } catch (Exception ex) {
            return Result.error(ex.getMessage());
        }
    }

    @Override
    public Result<String> asString(DataRef dataRef) {
        try {
            // A null dataRef throws NullPointerException inside the try and comes back as an error
            // Result.
            return Result.success(dataRef.getName());
        } catch (Exception ex) {
            return Result.error(ex.getMessage());
        }
    }

    public String getDescription() {
        return "name";
    }
}
