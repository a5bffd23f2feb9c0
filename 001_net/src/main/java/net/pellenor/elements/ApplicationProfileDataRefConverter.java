/*
 * Converts between the text form of an ApplicationProfile reference, which is only the profile
 * name, and a DataRef. Parsing does no lookup: it builds a DataRef with id 0 and the fixed
 * ApplicationProfile labels.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

public class ApplicationProfileDataRefConverter implements IConverter<DataRef> {

    public Result<DataRef> fromString(String value) {
        try {
            Result<DataRef> result;
            // Null and "" both give EMPTY_DATA_REF as a success; any other string, such as
            // "admin", becomes a ref named "admin" with id 0.
            if (value == null || value.isEmpty()) {
                result = Result.success(NullDataRef.EMPTY_DATA_REF);
            }
            else {
                result = Result.success(
                    new DataRef(new Long(0), value, "elements", "net.pellenor.elements", "ApplicationProfile")
                );
            }
            return result;
        } catch (Exception e) {
            return Result.error(e.getMessage());
        }
    }

    /**
     * Only the name is emitted; a null dataRef throws inside the try, and that exception's message
     * is returned as an error result.
     */
    public Result<String> asString(DataRef dataRef) {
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
