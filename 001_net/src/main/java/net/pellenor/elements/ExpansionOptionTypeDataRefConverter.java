/*
 * Converts between reference text and an option-type DataRef, where the text is only the name.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

public class ExpansionOptionTypeDataRefConverter implements IConverter<DataRef> {

    public ExpansionOptionTypeDataRefConverter() {
    }


    /*
     * -- Interface: IConverter
     */

    public Result<DataRef> fromString( String value )
    {
        try {
            Result<DataRef> result;
            // Null or empty text succeeds with the empty DataRef. Any other text becomes a DataRef
            // with id 0 and that name, so "basic" maps to a key made from the name alone.
            if( (value==null) || value.isEmpty() )
            {
                result = Result.success( NullDataRef.EMPTY_DATA_REF );
            }
            else
            {
                // handle a name, which is the only thing IDataRef has as a representation
                result = Result.success( new DataRef( 0L, value, "solraTia", "net.pellenor.elements", "ExpansionOptionType" ) );
            }
            return result;
        }
        catch (Exception e)
        {
            return Result.error( e.getMessage() );
        }
    }


    public Result<String> asString( DataRef dataRef )
    {
        try {
            // A null dataRef throws here and comes back as an error Result instead of propagating.
            return Result.success( dataRef.getName() );
        }
        catch (Exception e)
        {
            return Result.error( e.getMessage() );
        }
    }

    /**
     * Tells callers that the text form is a name.
     */
    public String getDescription() {
        return "name";
    }
}
