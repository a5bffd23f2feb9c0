/*
 * Converts between a ReferenceField DataRef and its string form, which is just the reference's
 * name; failures come back as error Results instead of exceptions.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

public class ReferenceFieldDataRefConverter implements IConverter<DataRef>
{
    public String getDescription()
    {
        return "name";
    }

    @Override
    public Result<DataRef> fromString(String value)
    {
        try
        {
            Result<DataRef> result;
            // Null and empty input both map to the shared empty reference, so an absent name reads
            // as an undefined link.
            if (value == null || value.isEmpty())
            {
                result = Result.success(NullDataRef.EMPTY_DATA_REF);
            }
            else
            {
                // A non-empty string such as "street" becomes a DataRef with id 0, that name, and
                // the fixed elements/ReferenceField type coordinates used throughout this package.
                DataRef dataRef = new DataRef(
                    0L,
                    value,
                    "elements",
                    "net.pellenor.elements",
                    "ReferenceField");
                result = Result.success(dataRef);
            }

            return result;
        }
        catch (Exception ex)
        {
            return Result.<DataRef>error(ex.getMessage());
        }
    }

    @Override
    public Result<String> asString(DataRef value)
    {
        try
        {
            // Only the name is written, so the id does not survive a round trip; a null value
            // throws inside the try and is returned as an error Result.
            return Result.success(value.getName());
        }
        catch (Exception ex)
        {
            return Result.<String>error(ex.getMessage());
        }
    }
}
