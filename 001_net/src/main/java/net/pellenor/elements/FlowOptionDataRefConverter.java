/*
 * Converts between a FlowOption DataRef and its text form, which is the option name alone.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

public class FlowOptionDataRefConverter implements IConverter<DataRef> {

    //-- IConverter Operations --

    @Override
    public Result<DataRef> fromString(String value) {
        try {
            Result result;
            // Null or empty text gives the empty reference. Any other text, such as "retry", gives
            // a FlowOption reference with id 0, name "retry" and module "elements".
            if ((value == null) || (value.isEmpty())) {
                result = Result.success(NullDataRef.EMPTY_DATA_REF);
            } else {
                result = Result.success(new DataRef(0L, value, "elements", "net.pellenor.elements", "FlowOption"));
            }
            return result;
        } catch (Exception e) {
            return Result.error(e.getMessage());
        }
    }

    @Override
    public Result<String> asString(DataRef dataRef) {
        try {
            // Only the name is kept, so the id is dropped. A failure, such as a null dataRef,
            // comes back as an error Result instead of an exception.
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
