/*
 * Converts between finder option references and their string form, which is just the name.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

public class FinderOptionDataRefConverter implements IConverter<DataRef> {
    @Override
    public Result<DataRef> fromString(String value) {
        try {
            // Null or empty text maps to the shared empty reference instead of failing. Any other
            // text becomes a reference with id 0 and that name, so "limit" gives DataRef(0,
            // "limit", "elements", "net.pellenor.elements", "FinderOption").
            if (value == null || value.isEmpty()) {
                return Result.success(NullDataRef.EMPTY_DATA_REF);
            }

            return Result.success(new DataRef(0L, value, "elements", "net.pellenor.elements",
                "FinderOption"));
        } catch (Exception e) {
            return Result.error(e.getMessage());
        }
    }

    @Override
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
