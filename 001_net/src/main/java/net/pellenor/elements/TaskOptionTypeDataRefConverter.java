/*
 * Converts between a TaskOptionType DataRef and its text form, which is just the type's name.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

public class TaskOptionTypeDataRefConverter implements IConverter<DataRef> {
    public TaskOptionTypeDataRefConverter() {
    }

    @Override
    public Result<DataRef> fromString(String value) {
        try {
            Result<DataRef> result;
            // Null or empty text is not an error; it becomes the empty DataRef.
            if (value == null || value.isEmpty()) {
                result = Result.success(NullDataRef.EMPTY_DATA_REF);
            }
            else {
                // Only the name is known from text, so the id is 0: "x" becomes DataRef(0, "x",
                // "elements", "net.pellenor.elements", "TaskOptionType").
                result = Result.success(new DataRef(0L, value,
                    "elements", "net.pellenor.elements", "TaskOptionType"));
            }
            return result;
        } catch (Exception e) {
            return Result.error(e.getMessage());
        }
    }

    @Override
    public Result<String> asString(DataRef dataRef) {
        try {
            // Only the name is written, so the id is lost: a DataRef with id 7 and name "x" gives
            // "x", which reads back with id 0. A null dataRef ends in the catch and returns an
            // error result.
            Result<String> result = Result.success(dataRef.getName());

            return result;
        } catch (Exception e) {
            return Result.error(e.getMessage());
        }
    }

    /**
     * Tells users that the text form of this reference is the name.
     */
    public String getDescription() {
        return "name";
    }
}
