/*
 * Converts between reference strings and DataRefs of this kind, where the string is just the name;
 * for example "alpha" becomes a DataRef with id 0 and name alpha, and asString gives "alpha" back.
 */
package net.pellenor.expansion;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

public class ExpanderConfigFileDataRefConverter implements IConverter<DataRef> {

    public ExpanderConfigFileDataRefConverter() {
    }

    @Override
    public Result<DataRef> fromString(String value) {
        try {
            Result<DataRef> result;
            // Null and empty strings both succeed with the empty DataRef rather than failing.
            if (value != null && !value.isEmpty()) {
                result = Result.success(new DataRef(0L, value, "solraTia", "net.pellenor.expansion", "ExpanderConfigFile"));
            } else {
                result = Result.success(NullDataRef.EMPTY_DATA_REF);
            }
            return result;
        } catch (Exception e) {
            return Result.error(e.getMessage());
        }
    }

    @Override
    public Result<String> asString(DataRef dataRef) {
        try {
            // A null DataRef throws here and is returned as an error Result.
            return Result.success(dataRef.getName());
        } catch (Exception e) {
            return Result.error(e.getMessage());
        }
    }

    public String getDescription() {
        return "name";
    }
}
