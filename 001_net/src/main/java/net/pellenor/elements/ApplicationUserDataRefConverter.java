/*
 * Converts between a plain name string and an ApplicationUser DataRef, so the name alone stands
 * for the reference.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

public class ApplicationUserDataRefConverter implements IConverter<DataRef> {

    @Override
    public Result<DataRef> fromString(String dataRefString) {
        // A null or empty string becomes the shared empty DataRef as a success, not an error. Any
        // other string becomes a DataRef with id 0 and the string as its name, so "u1" yields id 0
        // and name u1.
        try {
            Result<DataRef> result;
            if (dataRefString != null && !dataRefString.isEmpty()) {
                result = Result.success(new DataRef(
                            Long.valueOf(0L),
                            dataRefString,
                            "elements",
                            "net.pellenor.elements",
                            "ApplicationUser"
                        ));
            } else {
                result = Result.success(NullDataRef.EMPTY_DATA_REF);
            }
            return result;
        } catch (Exception ex) {
            return Result.error(ex.getMessage());
        }
    }

    @Override
    public Result<String> asString(DataRef dataRefValue) {
        // Only the name is written back and the id is dropped. A null argument makes getName
        // throw; that is caught and returned as an error result.
        try {
            return Result.success(dataRefValue.getName());
        } catch (Exception ex) {
            return Result.error(ex.getMessage());
        }
    }

    public String getDescription() {
        return "name";
    }

}
