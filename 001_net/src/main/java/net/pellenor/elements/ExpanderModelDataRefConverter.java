/*
 * Converts expander-model references to and from a bare name. A non-empty string becomes a DataRef
 * with id 0 and fixed type fields, while null or empty input gives the shared empty reference.
 * asString returns the name. Exceptions, such as a null dataRef, come back as error Results.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

public class ExpanderModelDataRefConverter implements IConverter<DataRef> {
    @Override
    public Result<DataRef> fromString(String value) {
        try {
            Result<DataRef> result;
            if(value != null && !value.isEmpty()) {
                result = Result.success(new DataRef(0L, value, "elements", "net.pellenor.elements", "ExpanderModel"));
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
            return Result.success(dataRef.getName());
        } catch (Exception e) {
            return Result.error(e.getMessage());
        }
    }

    /**
     * Describes the accepted string format: just the name, with no package part.
     */
    public String getDescription() {
        return "name";
    }

}
