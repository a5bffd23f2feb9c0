/*
 * Converts an ApplicationDeployment reference to and from its string form, which is just the name.
 * fromString builds a DataRef with id 0 and the same fixed arguments the XML reader uses; asString
 * returns the name, and both turn exceptions into error results.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

public class ApplicationDeploymentDataRefConverter implements IConverter<DataRef>
{
    @Override
    public Result<DataRef> fromString ( String dataRefAsString )
    {
        Result<DataRef> result;
        try
        {
            // Null and empty input both give the shared empty reference rather than a DataRef with
            // an empty name.
            if ( dataRefAsString == null || dataRefAsString.isEmpty() )
            {
                result = Result.success(NullDataRef.EMPTY_DATA_REF);
            }
            else
            {
                result = Result.success( new DataRef( 0L, dataRefAsString, "elements", "net.pellenor.elements", "ApplicationDeployment" ) );
            }
        }
        catch (Exception e )
        {
            result = Result.error(e.getMessage());
        }
        return result;
    }

    @Override
    public Result<String> asString(DataRef input)
    {
        Result<String> result;
        try
        {
            result = Result.success ( input.getName() );
        }
        catch (Exception e )
        {
            result = Result.error(e.getMessage());
        }
        return result;
    }

    public String getDescription()
    {
        return "name";
    }
}
