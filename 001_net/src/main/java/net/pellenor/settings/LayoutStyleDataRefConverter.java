/*
 * Converts between a layout-style DataRef and its text form, which is just the name.
 */
package net.pellenor.settings;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

public class LayoutStyleDataRefConverter implements IConverter<DataRef> {
    public LayoutStyleDataRefConverter() {
    }

    @Override
    public Result<DataRef> fromString(String asString) {
        try {
            // For example the text compact becomes a DataRef with id 0, name compact and the fixed
            // elements, net.pellenor.settings and LayoutStyle parts; null or empty text becomes
            // NullDataRef.EMPTY_DATA_REF.
            return asString == null || asString.isEmpty() ? Result.success(NullDataRef.EMPTY_DATA_REF) : Result.success(new DataRef(Long.valueOf(0L), asString, "elements", "net.pellenor.settings", "LayoutStyle"));
        } catch (Exception e) {
            return Result.error(e.getMessage());
        }
    }

    @Override
    public Result<String> asString(DataRef value) {
        try {
            // Only the name is kept, so the id does not survive a round trip; a null value turns
            // into an error result because the exception is caught.
            return Result.success(value.getName());
        } catch (Exception e) {
            return Result.error(e.getMessage());
        }
    }

    public String getDescription() {
        return "name";
    }
}
