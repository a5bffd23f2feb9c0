/*
 * Converts between a deploy base name string and a DataRef. fromString maps null or "" to
 * EMPTY_DATA_REF, and any other text to a reference with id 0 and that text as its name. asString
 * returns the reference's name. Any exception in either direction becomes an error Result instead
 * of being thrown.
 */
package net.pellenor.settings;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

public class DeployBaseDataRefConverter implements IConverter<DataRef>
{
    @Override
    public Result<DataRef> fromString(String value)
    {
        try
        {
            Result<DataRef> result;
            if (value == null || value.isEmpty())
            {
                result = Result.success(NullDataRef.EMPTY_DATA_REF);
            }
            else
            {
                // Only the name is carried in text, so the id is fixed at 0. For example, "prod"
                // becomes a DataRef with id 0 and name "prod".
                result = Result.success( new DataRef(new Long(0), value,
                        "elements", "net.pellenor.settings", "DeployBase") );
            }
            return result;
        }
        catch (Exception e)
        {
            return Result.error(e.getMessage());
        }
    }


    @Override
    public Result<String> asString(DataRef dataRef)
    {
        try
        {
            // A null dataRef raises an exception here, which becomes an error result.
            return Result.success(dataRef.getName() );
        }
        catch (Exception e)
        {
            return Result.error(e.getMessage());
        }
    }


    public String getDescription()
    {
        // Describes the text form that fromString accepts, which is the deploy base name.
        return "name";
    }

}
