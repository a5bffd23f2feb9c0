package net.pellenor.settings;

import net.pellenor.elements.CompositeFinder;
import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

/**
 * Resolves LayerImplementation references. A string is first converted to a DataRef, and the
 * lookup then always ends in the DataRef overload, which throws.
 */
public class LayerImplementationCompositeFinder
implements CompositeFinder<LayerImplementationComposite>
{

/**
 Finds an LayerImplementation by name using the conventional conversion between String -> DataRef -> LayerImplementationComposite.
 @param reference String reference to the object being found.
 @param ancestor Ancestor object to be used for resolving the reference.
 @return LayerImplementationComposite corresponding to the reference.
 */
@Override
public LayerImplementationComposite find(String reference, CompositeProjection ancestor)
{
    //  Convert the reference to a DataRef.
    Result<DataRef> resultRef = new LayerImplementationDataRefConverter().fromString(reference);
    // A conversion failure becomes an IllegalArgumentException carrying the converter's message.
    if(resultRef.isError())
    {
        throw new IllegalArgumentException(resultRef.getMessage());
    }
    
    return find(resultRef.getValue(), ancestor);
}


/**
 Lookup by DataRef is not supported for LayerImplementation objects; always throws.
 @param dataRef DataRef of the object being found.
 @param ancestor Ancestor object to be used for resolving the reference.
 @return Never returns normally.
 @throws IllegalArgumentException always.
 */
@Override
public LayerImplementationComposite find(DataRef dataRef, CompositeProjection ancestor)
{
    // The message uses the DataRef's and ancestor's toString output.
    throw new IllegalArgumentException("Cannot find LayerImplementation with dataRef " + dataRef + " in " + ancestor);
    
}


}
