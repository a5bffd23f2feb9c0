/*
 * Converts between a finder option type's name and its DataRef. fromString wraps a name in a
 * DataRef with id 0 and the elements package coordinates, and asString returns the DataRef's name.
 * Both report failures as error Results rather than throwing.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

public class FinderOptionTypeDataRefConverter implements IConverter<DataRef> {

    @Override
    public Result<DataRef> fromString( String value ) {
        try {
            Result<DataRef> result;
            // Null and empty text both succeed with the shared empty DataRef rather than an error.
            if ( value == null || value.isEmpty() ) {
                result = Result.success(NullDataRef.EMPTY_DATA_REF);
            }
            else {
                // Only the name comes from input: "foo" becomes DataRef(0, "foo", "elements",
                // "net.pellenor.elements", "FinderOptionType").
                result = Result.success(new DataRef(0L, value, "elements", "net.pellenor.elements", "FinderOptionType"));
            }
            return result;
        } catch (Exception e ) {
            return Result.error( e.getMessage() );
        }
    }

    @Override
    public Result<String> asString( DataRef dataRef ) {
        try {
            // A null dataRef makes getName throw, and that is returned as an error Result.
            return Result.success( dataRef.getName() );
        } catch (Exception e ) {
            return Result.error( e.getMessage() );
        }
    }

    public String getDescription() {
        return "name";
    }
}
