/*
 * Converts between a text name and an expansion DataRef: non-empty text becomes a DataRef with id
 * 0 in the expansion namespace, null or empty text maps to the shared empty reference, and the
 * reverse direction returns the reference's name. Any exception becomes an error Result with its
 * message instead of propagating.
 */
package net.pellenor.expansion;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

public class ExpansionDataRefConverter implements IConverter<DataRef> {
    public String getDescription() {
        return "name";
    }

    public Result<DataRef> fromString(String value) {

        try {

            Result result;

            if (value != null && !value.isEmpty()) {

                // The id is fixed at 0 because text carries only the name.
                result = Result.success(new DataRef(0L, value, "solraTia", "net.pellenor.expansion", "Expansion"));

            } else {

                result = Result.success(NullDataRef.EMPTY_DATA_REF);
            }

            return result;

        } catch (Exception e) {

            return Result.error(e.getMessage());
        }
    }

    public Result<String> asString(DataRef dataRef) {

        try {

            Result result = Result.success(dataRef.getName());

            return result;

        } catch (Exception e) {

            return Result.error(e.getMessage());
        }
    }
}
