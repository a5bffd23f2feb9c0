/*
 * Converts between a task access right reference and its string form, which is only the name.
 * Parsing builds a reference with id 0 plus the fixed module, package and type strings, and any
 * exception is returned as an error result instead of being thrown.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

public class TaskAccessRightDataRefConverter
        implements IConverter<DataRef> {


    @Override
    public Result<DataRef> fromString(String s) {
        try {
            Result<DataRef> result;
            // A null or empty string gives the empty reference rather than an error; example:
            // admin gives DataRef(0, "admin", "elements", "net.pellenor.elements",
            // "TaskAccessRight"), where id 0 is used because the string carries no id.
            if (s == null || s.isEmpty()) result = Result.success(NullDataRef.EMPTY_DATA_REF);
            else result = Result.success(new DataRef(0L, s, "elements", "net.pellenor.elements", "TaskAccessRight"));
            return result;
        } catch (Exception e) {
            return Result.error(e.getMessage());
        }
    }

    @Override
    public Result<String> asString(DataRef dataRef) {
        try {
            // A null reference makes getName throw, and the catch turns that into an error result.
            return Result.success(dataRef.getName());
        } catch (Exception e) {
            return Result.error(e.getMessage());
        }
    }

    /**
     * Describes the string form as the name.
     */
    public String getDescription() {
        return "name";
    }

}
