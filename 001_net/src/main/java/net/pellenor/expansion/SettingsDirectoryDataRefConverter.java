/*
 * Converts between a settings directory's name text and a DataRef, returning outcomes as Result
 * values so that failures come back as error results instead of thrown exceptions.
 */
package net.pellenor.expansion;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

public class SettingsDirectoryDataRefConverter implements IConverter<DataRef> {
    @Override
    public Result<DataRef> fromString(String value) {
        try {
            Result<DataRef> result;
            // Null or empty text maps to the shared empty ref. Any other text becomes a DataRef
            // with id 0 and that text as its name, e.g. "main" gives a ref named "main".
            if (value == null || value.isEmpty()) {
                result = Result.success(NullDataRef.EMPTY_DATA_REF);
            }
            else {
                result = Result.success(new DataRef(0L, value, "solraTia", "net.pellenor.expansion", "SettingsDirectory"));
            }
            return result;
        }
        catch (Exception e) {
            return Result.error(e.getMessage());
        }

    }

    @Override
    public Result<String> asString(DataRef value) {
        try {
            // A null value throws inside the try and comes back as an error result carrying that
            // exception's message.
            return Result.success(value.getName());
        }
        catch (Exception e) {
            return Result.error(e.getMessage());
        }
    }

    public String getDescription() {
        return "name";
    }
}
