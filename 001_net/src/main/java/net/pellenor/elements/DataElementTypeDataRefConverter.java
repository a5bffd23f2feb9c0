package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

/**
 * The DataElementTypeDataRefConverter converts dataRef objects to their string representation and vice-versa,
 * simplifying dataRef input and output routines.
 */
public class DataElementTypeDataRefConverter implements IConverter< DataRef >
{
    /**
     * Convert the given dataRefString to a new dataRef object for a DataElementType in the Elements package.
     *
     * @param dataRefString
     *        name of the referenced DataElementTypeComposite
     *
     * @return successful Result containing a new dataRef object for the given dataRefString, otherwise an error Result
     */
    @Override
    public Result< DataRef > fromString( final String dataRefString )
    {
        try
        {
            Result< DataRef > dataRefResult;
            // Null and empty input both succeed with the empty dataRef; neither one is an error.
            if ( ( dataRefString == null ) || dataRefString.isEmpty() )
            {
                dataRefResult = Result.success( NullDataRef.EMPTY_DATA_REF );
            }
            else
            {
                // Example: "Customer" gives a dataRef with id 0 and name "Customer", with the same
                // fixed strings used by DataElementTypeComposite.getDataRef.
                dataRefResult = Result.success( new DataRef( new Long( 0 ), dataRefString, "elements",
                    "net.pellenor.elements", "DataElementType" ) );
            }
            return dataRefResult;
        }
        catch ( Exception exception )
        {
            return Result.error( exception.getMessage() );
        }
    }

    /**
     * Convert the given dataRef to its string representation.
     *
     * @param dataRef
     *        reference to an DataElementTypeComposite
     *
     * @return name of the referenced DataElementTypeComposite
     */
    @Override
    public Result< String > asString( final DataRef dataRef )
    {
        try
        {
            // A null dataRef makes getName throw. The catch turns that into an error Result
            // instead of an exception.
            return Result.success( dataRef.getName() );
        }
        catch ( Exception exception )
        {
            return Result.error( exception.getMessage() );
        }
    }

    /**
     * Describe the dataRef.
     *
     * @return description of the DataElementTypeComposite dataRef
     */
    public String getDescription()
    {
        // Describes the string form: a DataElementType reference is written and read as its name
        // alone.
        return "name";
    }
}
