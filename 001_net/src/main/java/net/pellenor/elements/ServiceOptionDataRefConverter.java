/*
 * Converts between a service option DataRef and its string form, which is only the option name.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

public class ServiceOptionDataRefConverter implements IConverter<DataRef> {

    /**
     * Only the name is parsed. The id is always 0 and the other parts are fixed, for example
     * "timeout" gives DataRef(0, "timeout", "elements", "net.pellenor.elements",
     * "ServiceOption").
     */
    public Result<DataRef> fromString(String name) {
        try {
            Result<DataRef> result;
            // Null or empty input is a success that carries NullDataRef.EMPTY_DATA_REF, not an
            // error.
            if (name == null || name.isEmpty()) {
                result = Result.success(NullDataRef.EMPTY_DATA_REF);
            } else {
                result = Result.success(
                    new DataRef(
                        Long.valueOf(0L), name,
                        "elements", "net.pellenor.elements",
                        "ServiceOption"));
            }
            return result;
        } catch (Exception e) {
            return Result.error(e.getMessage());
        }
    }

    public Result<String> asString(DataRef serviceOptionRef) {
        // Only the name is written, so the id is lost: reading the text back gives id 0. A null
        // ref throws inside the try and comes back as an error result.
        try {
            return Result.success(serviceOptionRef.getName());
        } catch (Exception e) {
            return Result.error(e.getMessage());
        }
    }

    public String getDescription() {
        return "name";
    }
}
