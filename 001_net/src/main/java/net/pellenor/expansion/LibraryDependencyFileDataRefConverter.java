/*
 * Turns a library dependency file reference string into a DataRef and back, using the name as the
 * whole textual form. Failures in either direction are returned as an error Result carrying the
 * exception message instead of being thrown.
 */
package net.pellenor.expansion;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

public class LibraryDependencyFileDataRefConverter implements IConverter<DataRef>
{
    public LibraryDependencyFileDataRefConverter()
    {
    }

    @Override
    public Result<DataRef> fromString(String value)
    {
        try
        {
            Result result;
            if (value == null || value.isEmpty())
            {
                // Null or empty input gives the empty DataRef rather than an error.
                result = Result.success(NullDataRef.EMPTY_DATA_REF);
            }
            else
            {
                // The id is always 0 because the string carries only the name. For example, "core"
                // becomes a DataRef with id 0 and name core.
                result = Result.success(new DataRef(0L, value, "solraTia", "net.pellenor.expansion", "LibraryDependencyFile"));
            }
            return result;
        }
        catch(Exception e)
        {
            return Result.error(e.getMessage());
        }
    }

    @Override
    public Result<String> asString(DataRef dataRef)
    {
        try
        {
            // Only the name is written, so the id is lost. A null dataRef raises an exception,
            // which is returned as an error Result.
            Result result = Result.success(dataRef.getName());
            return result;
        }
        catch (Exception e)
        {
            return Result.error(e.getMessage());
        }
    }

    public String getDescription()
    {
        return "name";
    }
}
