/*
 * Converts between a PresentationSettings DataRef and its string form, which is just the name.
 * Failures come back as error Results instead of exceptions.
 */
package net.pellenor.settings;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

public class PresentationSettingsDataRefConverter implements IConverter<DataRef> {

    @Override
    public Result<DataRef> fromString(String value) {
        try {
            Result result;
            // Null or empty input succeeds with the empty data ref. Any other string, such as
            // "Default", becomes a DataRef with id 0 and that name, plus the same fixed strings
            // the tree's getDataRef uses.
            if (value == null || value.isEmpty()) {
                result = Result.success(NullDataRef.EMPTY_DATA_REF);
            }
            else {
                result = Result.success(new DataRef(0L, value, "elements", "net.pellenor.settings", "PresentationSettings"));
            }



            return result;
        }
        catch (Exception e) {
            return Result.error(e.getMessage());
        }
    }

    @Override
    public Result<String> asString(DataRef dataRef) {
        try {
            // A null dataRef throws here, and the catch below turns that into an error Result
            // carrying the exception message.
            Result result = Result.success(dataRef.getName());

            return result;
        }
        catch (Exception e) {
            return Result.error(e.getMessage());
        }
    }

    /**
     * The name is the only field the string form carries.
     */
    public String getDescription() {
        return "name";
    }
}
