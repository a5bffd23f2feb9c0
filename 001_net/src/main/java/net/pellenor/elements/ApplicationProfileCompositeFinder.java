/*
 * Resolves an ApplicationProfileComposite from a text reference within an ancestor projection. The
 * string is first parsed into a DataRef by ApplicationProfileDataRefConverter, and a parse error
 * becomes an IllegalArgumentException carrying the converter's message.
 */
package net.pellenor.elements;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

public class ApplicationProfileCompositeFinder implements CompositeFinder<ApplicationProfileComposite>  {

    public ApplicationProfileComposite find( String reference, CompositeProjection ancestor ) {
        Result<DataRef> result = new
            ApplicationProfileDataRefConverter().
            fromString(reference);
        if ( result.isError() ) {
            throw new IllegalArgumentException( result.getMessage() );
        }
        return find( result.getValue(), ancestor );
    }

    /**
     * Throws IllegalArgumentException for any input, with the ref and the ancestor's text in its
     * message.
     */
    public ApplicationProfileComposite find( DataRef dataRef, CompositeProjection ancestor ) {
        throw new IllegalArgumentException( "Cannot find ApplicationProfile with dataRef "+dataRef+
            " in "+ancestor );
    }
}
