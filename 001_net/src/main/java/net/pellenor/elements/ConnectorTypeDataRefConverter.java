/*
 * Converts between connector-type references and their text form, which is the name alone. Errors
 * come back as Result values and are not thrown.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

public class ConnectorTypeDataRefConverter implements IConverter<DataRef> {

    public Result<DataRef> fromString(String value) {

        try {
            // Null or empty text gives EMPTY_DATA_REF; any other text gives a DataRef with id 0,
            // so "serial" becomes DataRef(0, "serial", "elements", "net.pellenor.elements",
            // "ConnectorType").
            return (value == null || value.isEmpty())
                ? Result.success(NullDataRef.EMPTY_DATA_REF)
                : Result.success(new DataRef(0L, value, "elements", "net.pellenor.elements", "ConnectorType"));
        } catch (Exception ex) {
            return Result.error(ex.getMessage());
        }
    }

    /**
     * Only the name is written, so the id is lost in a round trip; a null dataRef throws inside
     * the try and comes back as an error result.
     */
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
