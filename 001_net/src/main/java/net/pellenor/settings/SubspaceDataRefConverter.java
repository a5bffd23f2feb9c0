/*
 * Converts between strings and subspace DataRefs, where the string is the DataRef's name.
 */
package net.pellenor.settings;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

public class SubspaceDataRefConverter implements IConverter<DataRef> {

    @Override
    public Result<DataRef> fromString(String value) {
        try {
            // A null or empty string gives the shared empty reference, not an error; any other
            // string becomes a reference with id 0 and that name, so fromString("s1") names s1.
            return value != null && !value.isEmpty() ?
                    Result.success(
                            new DataRef(0L, value, "elements", "net.pellenor.settings",
                                    "Subspace")
                    ) :
                    Result.success(
                            NullDataRef.EMPTY_DATA_REF
                    );
        } catch (Exception e) {
            return Result.error(e.getMessage());
        }
    }

    @Override
    public Result<String> asString(DataRef dataRef) {
        // Any exception, such as one from a null dataRef, becomes an error result instead of being
        // thrown.
        try {
            return Result.success(dataRef.getName());
        } catch (Exception e) {
            return Result.error(e.getMessage());
        }
    }

    public String getDescription() {
        return "name";
    }
}
