/*
 * Converts between a DataRef and the string form of a CustomInsertion reference, which is just its
 * name. Failures come back as Result errors instead of thrown exceptions.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

public class CustomInsertionDataRefConverter implements IConverter<DataRef> {
    @Override
    public Result<DataRef> fromString(String dataRefString) {
        try {
            Result<DataRef> stringResult;

            if (dataRefString == null || dataRefString.isEmpty()) {
                stringResult = Result.success(NullDataRef.EMPTY_DATA_REF);
            } else {
                // A non-empty string becomes the name of a solraTia CustomInsertion reference with
                // id 0, so "x" gives id 0 and name "x".
                stringResult = Result.success(new DataRef(0L, dataRefString, "solraTia", "net.pellenor.elements", "CustomInsertion"));
            }

            return stringResult;
        } catch (Exception e) {
            return Result.error(e.getMessage());
        }
    }

    @Override
    public Result<String> asString(DataRef objectToStringConvert) {
        try {
            // Only the name is returned, so the id is lost. A null reference throws inside the try
            // and comes back as an error result.
            return Result.success(objectToStringConvert.getName());
        } catch (Exception e) {
            return Result.error(e.getMessage());
        }
    }

    public String getDescription() {
        return "name";
    }
}
