/*
 * Converts between a plain string and an application option DataRef, where the string carries only
 * the option's name.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

public class ApplicationOptionDataRefConverter implements IConverter<DataRef>
{
    @Override
    public Result<DataRef> fromString(String dataRefString)
    {
        try {
            Result<DataRef> result;
            // Null or empty input maps to the shared empty DataRef. Any other text becomes a
            // DataRef with id 0, that text as its name, and fixed module, package and type labels.
            if((dataRefString == null) || dataRefString.isEmpty()) result = Result.success(NullDataRef.EMPTY_DATA_REF);
            else result =  Result.success( new DataRef( 0L, dataRefString , "elements", "net.pellenor.elements", "ApplicationOption" ) );
            return result;
        } catch (Exception e) {
            return Result.error(e.getMessage());
        }
    }

    @Override
    public Result<String> asString(DataRef dataRef)
    {
        try {
            // Only the name is emitted, so the id does not survive a round trip through
            // fromString. A null dataRef throws inside the try and is returned as an error result.
            return Result.success( dataRef.getName() );
        } catch (Exception e) {
            return Result.error( e.getMessage() );
        }
    }

    public String getDescription()
    {
        return "name";
    }
}
