/*
 * Converts between CustomExtension reference strings and DataRef values, using the name alone as
 * the string form. fromString maps null or empty input to the empty DataRef, and any other text to
 * a DataRef with id 0, that text as the name, and the fixed parts CustomExtensionComposite uses.
 * asString returns just the name.
 */
package net.pellenor.expansion;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

/**
 * Converter for converting between strings and DataRef objects.
 */
public class CustomExtensionDataRefConverter implements IConverter<DataRef> {

    @Override
    public Result<DataRef> fromString(String value) {
        try {
            Result result;
            if (value == null || value.isEmpty()) {
                result = Result.success(NullDataRef.EMPTY_DATA_REF);
            } else {
                result = Result.success(
                    new DataRef(Long.valueOf(0), value, "solraTia", "net.pellenor.expansion",
                        "CustomExtension"));
            }
            return result;
        } catch (Exception e) {
            return Result.error(e.getMessage());
        }
    }

    @Override
    public Result<String> asString(DataRef dataRef) {
        try {
            // A null dataRef throws inside the try block and is returned as an error Result
            // instead of propagating.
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
