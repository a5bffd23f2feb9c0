/*
 * Converts between text and a DataRef for a CommandAccessRight using only the reference's name.
 * Exceptions come back as an error Result instead of being thrown.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

public class CommandAccessRightDataRefConverter implements IConverter<DataRef> {

    public CommandAccessRightDataRefConverter() {
    }

    @Override
    public Result<DataRef> fromString(final String value) {
        try {
            Result returnValue;
            // Null and empty text both map to the empty reference. Any other text becomes a named
            // reference with id 0, so "x" gives DataRef(0L, "x", ...).
            if (value == null || value.isEmpty()) {
                returnValue = Result.success(NullDataRef.EMPTY_DATA_REF);
            } else {
                returnValue = Result.success(new DataRef(0L, value, "elements", "net.pellenor.elements", "CommandAccessRight"));
            }
            return returnValue;
        } catch (final Exception ex) {
            return Result.error(ex.getMessage());
        }
    }

    @Override
    public Result<String> asString(final DataRef value) {
        try {
            // Only the name is written, so the id is lost; calling fromString on the result always
            // gives id 0.
            final Result returnValue = Result.success(value.getName());
            return returnValue;
        } catch (final Exception ex) {
            return Result.error(ex.getMessage());
        }
    }

    /**
     * Names the single field, name, that the text form carries.
     */
    public String getDescription() {
        return "name";
    }
}
