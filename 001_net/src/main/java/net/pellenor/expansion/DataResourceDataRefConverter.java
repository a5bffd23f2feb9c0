/*
 * Converts between the textual form of a data resource reference, which is just its name, and a
 * DataRef. Problems come back as Result errors instead of thrown exceptions.
 */
package net.pellenor.expansion;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

public class DataResourceDataRefConverter implements IConverter<DataRef> {
    @Override
    public Result<DataRef> fromString(String dataRefName) {
        try {
            Result<DataRef> result;
            // Null or empty text is a success carrying the shared empty DataRef, not an error.
            if (dataRefName == null || dataRefName.isEmpty()) {
                result = Result.success(NullDataRef.EMPTY_DATA_REF);
            } else {
                // A name such as "images" becomes a DataRef with id 0, that name and the fixed
                // solraTia, net.pellenor.expansion and DataResource parts, since text alone
                // carries no id.
                result = Result.success(new DataRef(Long.valueOf(0L), dataRefName, "solraTia", "net.pellenor.expansion", "DataResource"));
            }
            return result;
        } catch (Exception e) {
            return Result.error(e.getMessage());
        }
    }

    @Override
    public Result<String> asString(DataRef dataRefName) {
        try {
            Result<String> result;
            // Only the name is kept, so the id is lost on a round trip. A null DataRef throws
            // inside the try and comes back as an error result.
            result = Result.success(dataRefName.getName());
            return result;
        } catch (Exception e) {
            return Result.error(e.getMessage());
        }
    }

    public String getDescription() {
        return "name";
    }
}
