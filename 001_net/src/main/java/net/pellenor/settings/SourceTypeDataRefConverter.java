/*
 * Converts between reference strings and SourceType DataRefs, returning each outcome as a Result
 * so callers check isError instead of catching exceptions.
 */
package net.pellenor.settings;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

/**
 * Converts SourceTypes to and from strings.
 */
public class SourceTypeDataRefConverter implements IConverter<DataRef>
{
    @Override
    public Result<DataRef> fromString(String value)
    {
        try
        {
            Result<DataRef> result;
            // A non-empty string becomes a DataRef with id 0 and that string as its name; null or
            // empty input gives the empty DataRef, still reported as success.
            if (value != null && !value.isEmpty())
                result = Result.success(
                    new DataRef(Long.valueOf(0), value, "elements", "net.pellenor.settings", "SourceType"));
            else
                result = Result.success(NullDataRef.EMPTY_DATA_REF);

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
            // Only the name is written out; a null dataRef throws inside the try and comes back as
            // an error result.
            return Result.success(dataRef.getName());
        }
        catch(Exception e)
        {
            return Result.error(e.getMessage());
        }
    }

    public String getDescription()
    {
        // Describes the expected string format as a plain name.
        return "name";
    }
}
