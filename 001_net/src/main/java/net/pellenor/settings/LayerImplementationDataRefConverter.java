package net.pellenor.settings;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

/*
 DataRef-based value converter for LayerImplementation fields.
 */
public class LayerImplementationDataRefConverter 
implements IConverter<DataRef>
{
  
  
    @Override
    public Result<DataRef> fromString(String arg) 
    {
        try
        {
            Result<DataRef> result;
            
            // Null and empty input both give the empty DataRef rather than an error.
            if(arg == null || arg.isEmpty())
            {
                result = Result.success( NullDataRef.EMPTY_DATA_REF );
            }
            else
            {
                //  Wrap the data in a DataRef
                result = Result.success( 
                      new DataRef(
                        (long) 0,   //  No surrogate key for alternate object resolution.
                        arg,
                        "elements",
                        "net.pellenor.settings",
                        "LayerImplementation"
                      )
                );
            }
            // A reference built from a string carries only the name, with key 0, so it can only be
            // resolved by name. For example, "web" gives DataRef(0, "web", "elements",
            // "net.pellenor.settings", "LayerImplementation").
            return result;
        }
        catch (Exception e) 
        {
            return Result.error(e.getMessage());
        }
    }

    @Override
    public Result<String> asString(DataRef value) 
    {
        try
        {
           // Only the name is written; the key and type parts are dropped. A null value yields an
           // error result instead of throwing, because the NullPointerException is caught.
            return Result.success(
                value.getName()
            );
        }
        catch (Exception e) 
        {
            return Result.error(e.getMessage());
        }
    }


    /**
     * Returns a description of the returned value, for use in error reporting.
     * @return String description of the returned values from this converter.
     */
    public String getDescription()
    {
        // Matches asString, which outputs only the name.
        return "name";
    }

}
