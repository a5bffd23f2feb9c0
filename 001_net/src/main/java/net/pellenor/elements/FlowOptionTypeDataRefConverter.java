/*
 * Converts between a flow option type name and its data reference. fromString builds a reference
 * with id 0 from the name, and asString returns the reference's name. Both turn a thrown exception
 * into an error Result.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

public class FlowOptionTypeDataRefConverter implements IConverter<DataRef> {

    @Override
    public Result<DataRef> fromString(final String value) {
        try {
            final Result result;
            // Null and empty input both succeed with the shared empty data reference rather than a
            // named one.
            if ((value == null) || value.isEmpty()) {
                result = Result.success(NullDataRef.EMPTY_DATA_REF);
            } else {
                result = Result.success(new DataRef(0L, value, "elements", "net.pellenor.elements", "FlowOptionType"));
            }
            return result;
        } catch (Exception e) {
            return Result.error(e.getMessage());
        }
    }

    @Override
    public Result<String> asString(final DataRef dataRef) {
        try {
            // A null dataRef throws a NullPointerException here, which comes back as an error
            // Result instead of escaping.
            final Result result = Result.success(dataRef.getName());
            return result;
        } catch (Exception e) {
            return Result.error(e.getMessage());
        }
    }

    public String getDescription() {
        return "name";
    }
}
