package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

public class OptionTypeValueContraintDataRefConverter implements IConverter<DataRef>  {

    /**
     * Construct the data ref from the name. All of the other attributes are constant.
     *
     * @return Result which can contain successful data or in the case of error the message that will be
     * used to describe the error.
     */
    @Override
    public Result<DataRef> fromString(final String name) {
        try {
            // Id is always 0L here. For example, "required" gives DataRef(0, "required", ...),
            // while null or "" gives EMPTY_DATA_REF.
            return name != null && !name.isEmpty() ? Result.success(new DataRef(0L, name, "elements", "net.pellenor.elements", "OptionTypeValueContraint")) : Result.success(NullDataRef.EMPTY_DATA_REF);
        } catch (Exception e) {
            return Result.error(e.getMessage());
        }
    }

    /**
     * Convert the DataRef to a string.
     *
     * @return the string representation of the data ref or in case of error, a message
     * that will be used to describe the error.
     */
    @Override
    public Result<String> asString(DataRef dataRef) {
        try {
            // A null dataRef makes getName throw, and the catch turns that into an error result.
            return Result.success(dataRef.getName());
        } catch (Exception e) {
            return Result.error(e.getMessage());
        }
    }

    /**
     * Describes what fromString expects as input.
     */
    public String getDescription() {
        return "name";
    }
}
