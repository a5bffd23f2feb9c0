/*
 * Converts between a text name and a DataElementConnectorOperation DataRef, reporting outcomes
 * through Result instead of throwing. fromString builds a ref from the name and asString reads the
 * name back, so only the name survives a round trip; the id of a built ref is always 0.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

public class DataElementConnectorOperationDataRefConverter implements IConverter<DataRef> {

    public DataElementConnectorOperationDataRefConverter() {
        // Intentionally empty.
    }


    public String getDescription() {
        return "name";
    }


    @Override
    public Result<DataRef> fromString(String value) {
        try {
            Result<DataRef> result;
            // Null or empty input is not an error: it yields a successful Result holding
            // EMPTY_DATA_REF.
            if (value != null && !value.isEmpty()) {
                DataRef ref = new DataRef(
                    0L,
                    value,
                    "elements",
                    "net.pellenor.elements",
                    "DataElementConnectorOperation"
                );
                result = Result.success(ref);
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
        // A null dataRef throws NullPointerException inside the try and comes back as
        // Result.error.
        try {
            return Result.success(dataRef.getName());
        } catch (Exception e) {
            return Result.error(e.getMessage());
        }
    }
}
