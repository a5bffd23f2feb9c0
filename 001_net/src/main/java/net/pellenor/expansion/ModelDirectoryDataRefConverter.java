/*
 * Converts between a ModelDirectory DataRef and its text form, which is just the name. Both
 * directions report failures as an error Result instead of throwing.
 */
package net.pellenor.expansion;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

public class ModelDirectoryDataRefConverter implements IConverter<DataRef> {
    @Override
    public Result<DataRef> fromString(String value) {
        try {
            Result<DataRef> result = null;
            // Null or empty text gives the empty ref. Any other text gives a ref with id 0; for
            // example, docs gives DataRef(0, docs, solraTia, net.pellenor.expansion,
            // ModelDirectory).
            if ((value == null) || (value.isEmpty())) {
                result = Result.success(NullDataRef.EMPTY_DATA_REF);
            } else {
                result = Result.success(new DataRef(Long.valueOf(0), value, "solraTia", "net.pellenor.expansion", "ModelDirectory"));
            }
            return result;
        } catch (Exception e) {
            return Result.error(e.getMessage());
        }
    }

    @Override
    public Result<String> asString(DataRef value) {
        try {
            // A null value throws NullPointerException here, and that comes back as an error
            // Result.
            return Result.success(value.getName());
        } catch (Exception e) {
            return Result.error(e.getMessage());
        }
    }

    public String getDescription() {
        return "name";
    }
}
