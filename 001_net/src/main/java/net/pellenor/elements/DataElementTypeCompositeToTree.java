/*
 * Converts a DataElementTypeComposite back into a new DataElementTypeTree by copying its id, name
 * and description. A null composite gives null. Any exception raised while copying is rethrown as
 * a MappingException that names the composite. Either context type can be passed in; both are kept
 * in the same field.
 */
package net.pellenor.elements;

import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;

/**
 * The DataElementTypeCompositeToTree provides CompositeToTree service for DataElementTypeComposite.
 */
public class DataElementTypeCompositeToTree implements CompositeToTree< DataElementTypeComposite, DataElementTypeTree >
{
    private final CompositeMappingContext mappingContext;

    /**
     * Create a DataElementTypeCompositeToTree to convert DataElementTypeComposite to DataElementTypeTree.
     *
     * @param mappingContext
     *        containing references of DataElementTypeComposites to be resolved
     */
    public DataElementTypeCompositeToTree( final CompositeMappingContext mappingContext )
    {
        super();
        this.mappingContext = mappingContext;
    }

    /**
     * Create a DataElementTypeCompositeToTree to convert DataElementTypeComposite to DataElementTypeTree.
     *
     * @param mappingContext
     *        containing references of DataElementTypeComposites to be resolved
     */
    public DataElementTypeCompositeToTree( final TreeToCompositeMappingContext mappingContext )
    {
        super();
        // This compiles because a TreeToCompositeMappingContext is assignable to
        // CompositeMappingContext. DataElementTypeCompositeFactory.newCompositeToTree uses this
        // overload.
        this.mappingContext = mappingContext;
    }

    @Override
    public DataElementTypeTree convertComposite( final DataElementTypeComposite dataElementTypeComposite )
    {
        // Null is passed through instead of failing, so a caller converting an optional reference
        // gets null back.
        if ( dataElementTypeComposite == null )
        {
            return null;
        }

        try
        {
            DataElementTypeTree dataElementTypeTree = new DataElementTypeTree();
            mapComposite( dataElementTypeComposite, dataElementTypeTree );
            return dataElementTypeTree;
        }
        catch ( Exception exception )
        {
            // The message uses the composite's toString, which leaves out a zero id. A composite
            // with id 5 appears as DataElementTypeComposite{5,'…'}, while one with id 0 starts
            // directly with the quoted dataRef.
            throw new MappingException( "Failed to transform " + dataElementTypeComposite + " to DataElementTypeTree",
                exception );
        }
    }

    @Override
    public DataElementTypeTree transformComposite( final DataElementTypeComposite dataElementTypeComposite )
    {
        // For this type, transforming needs no step beyond conversion, so both entry points return
        // the same result.
        return convertComposite( dataElementTypeComposite );
    }

    private void transformValues( final DataElementTypeComposite dataElementTypeComposite,
        final DataElementTypeTree dataElementTypeTree )
    {
        // The tree receives the composite's values as they are; nothing is validated or defaulted
        // here.
        dataElementTypeTree.setId( dataElementTypeComposite.getId() );
        dataElementTypeTree.setName( dataElementTypeComposite.getName() );
        dataElementTypeTree.setDescription( dataElementTypeComposite.getDescription() );
    }

    private void mapComposite( final DataElementTypeComposite dataElementTypeComposite,
        final DataElementTypeTree dataElementTypeTree )
    {
        transformValues( dataElementTypeComposite, dataElementTypeTree );
    }
}
