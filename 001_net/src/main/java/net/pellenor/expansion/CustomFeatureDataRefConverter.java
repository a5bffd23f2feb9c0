/*
 * Converts between id strings and CustomFeature DataRefs, using only the name part of the
 * reference; failures come back as error Results instead of being thrown.
 */
package net.pellenor.expansion;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

/**
 * A custom element ID converter used for converting to and from DataRefs.
 */
public class CustomFeatureDataRefConverter implements IConverter<DataRef> {

    @Override
    public Result<DataRef> fromString(String s) {
        try {
            Result<DataRef> result;
            // Null or empty input is not an error: it yields the empty reference.
            if (s == null || s.isEmpty()) {
                result = Result.success(NullDataRef.EMPTY_DATA_REF);
            } else {
                // The string becomes the name, with id 0 and fixed namespace parts; for example
                // "alpha" gives DataRef(0, "alpha", "solraTia", "net.pellenor.expansion",
                // "CustomFeature").
                DataRef dataRef = new DataRef(0L, s, "solraTia", "net.pellenor.expansion", "CustomFeature");
                result = Result.success(dataRef);
            }
            return result;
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
