/*
 * Converts between a feature test DataRef and its text form, which is just the name, as
 * getDescription reports. Parsing always sets the id to 0 and uses this type's fixed strings.
 */
package net.pellenor.expansion;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

public class ExpanderFeatureTestDataRefConverter implements IConverter<DataRef> {

    public Result<DataRef> fromString(String value) {
        try {
            Result result;
            // Null or empty text becomes the shared empty reference, not a DataRef with an empty
            // name. Any other text, for example "smoke", becomes a DataRef with id 0 and the name
            // "smoke".
            if (value == null || value.isEmpty()) {
                result = Result.success(NullDataRef.EMPTY_DATA_REF);
            } else {
                result = Result.success(new DataRef(Long.valueOf(0L), value, "solraTia", "net.pellenor.expansion",
                        "ExpanderFeatureTest"));
            }
            return result;
        } catch (Exception e)
    {
        return Result.error(e.getMessage());
    }
    }

    public Result<String> asString(DataRef dataRef) {
        // Only the name is produced, so a round trip through fromString resets the id to 0. A null
        // dataRef makes getName throw, and that is caught and returned as an error result.
        try {
            Result result;
            result = Result.success(dataRef.getName());
            return result;
        } catch (Exception e)
    {
        return Result.error(e.getMessage());
    }
    }

    public String getDescription() {
        return "name";
    }
}
