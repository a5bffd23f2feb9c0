/*
 * Converts between NsfBase references and their string form, which is the name alone. A null or
 * empty string gives the empty DataRef, and any other string gives a DataRef with id 0 and that
 * name. asString returns the DataRef's name. Exceptions become error results instead of escaping.
 */
package net.pellenor.settings;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

public class NsfBaseDataRefConverter implements IConverter<DataRef> {

    @Override
    public Result<DataRef> fromString(String value) {
        try {
            Result<DataRef> result;
            if (value == null || value.isEmpty())
                result = Result.success(NullDataRef.EMPTY_DATA_REF);
            else
                result = Result.success(new DataRef(0L, value, "elements", "net.pellenor.settings", "NsfBase"));
            return result;
        } catch (Exception ex) {
            return Result.error(ex.getMessage());
        }
    }

    @Override
    public Result<String> asString(DataRef dataRef) {
        try {
            return Result.success(dataRef.getName());
        } catch (Exception ex) {
            return Result.error(ex.getMessage());
        }
    }

    public String getDescription() {
        return "name";
    }
}
