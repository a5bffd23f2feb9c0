/*
 * Converts between a task option data ref and its text form, which is just the name. Parsing gives
 * a ref with id 0 in the elements model, and formatting returns the ref's name.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

public class TaskOptionDataRefConverter implements IConverter<DataRef> {

    @Override
    public Result<DataRef> fromString(String modelText) {

        try {
            // Null or empty text is not an error; it maps to the empty data ref.
            if (modelText == null || modelText.isEmpty()) {
                return Result.success(NullDataRef.EMPTY_DATA_REF);
            }

            return Result.success(new DataRef(0L, modelText, "elements", "net.pellenor.elements", "TaskOption"));
        } catch (Exception e) {
            return Result.error(e.getMessage());
        }
    }

    @Override
    public Result<String> asString(DataRef value) {
        try {
            return Result.success(value.getName());
        } catch (Exception e) {
            return Result.error(e.getMessage());
        }
    }

    public String getDescription() {
        return "name";
    }
}
