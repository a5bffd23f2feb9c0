/*
 * Builds DataElementTypeComposites from trees in two steps that callers may also run separately.
 * registerTree creates an empty composite and records it in the Elements mapping context under the
 * tree's dataRef, and mapTree copies id, name and description into it. convertTree runs both steps
 * for one tree. transformTree also calls resolveOptions, which passes the composite to a
 * DataElementTypeCompositeEnricher built on the same context. Keeping registration apart from
 * mapping is what lets DataElementTypeDataResourceLoader register every composite before filling
 * any of them.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.io.TreeToComposite;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;

/**
 * The DataElementTypeTreeToComposite provides TreeToComposite service for DataElementType.
 */
public class DataElementTypeTreeToComposite
    implements
        TreeToComposite< DataElementTypeTree, DataElementTypeComposite >
{
    private final CompositeMappingContext mappingContext;

    /**
     * Create a DataElementTypeTreeToComposite to map the given DataElementTypeTree to DataElementTypeComposite.
     *
     * @param mappingContext
     *        containing the DataElementTypeTree to DataElementTypeComposite mapping
     */
    public DataElementTypeTreeToComposite( final CompositeMappingContext mappingContext )
    {
        super();
        this.mappingContext = mappingContext;
    }

    /**
     * Create a DataElementTypeTreeToComposite to map the given DataElementTypeTree to DataElementTypeComposite.
     *
     * @param mappingContext
     *        containing the DataElementTypeTree to DataElementTypeComposite mapping
     */
    public DataElementTypeTreeToComposite( final TreeToCompositeMappingContext mappingContext )
    {
        super();
        // TreeToCompositeMappingContext is assignable to the CompositeMappingContext field;
        // DataElementTypeCompositeFactory.newTreeToComposite uses this constructor.
        this.mappingContext = mappingContext;
    }

    @Override
    public DataElementTypeComposite convertTree( final DataElementTypeTree dataElementTypeTree )
    {
        // A null tree gives null, and nothing is registered in the mapping context.
        if ( dataElementTypeTree == null )
        {
            return null;
        }

        // The composite is registered before mapping, so it is already findable under its dataRef
        // while its values are being filled.
        final DataElementTypeComposite dataElementTypeComposite = registerTree( dataElementTypeTree );
        mapTree( dataElementTypeTree, dataElementTypeComposite );
        return dataElementTypeComposite;
    }

    @Override
    public DataElementTypeComposite transformTree( final DataElementTypeTree dataElementTypeTree )
    {
        // convertTree also returns null for a null tree, but checking here as well keeps
        // resolveOptions from receiving null.
        if ( dataElementTypeTree == null )
        {
            return null;
        }

        final DataElementTypeComposite dataElementTypeComposite = convertTree( dataElementTypeTree );
        resolveOptions( dataElementTypeComposite );
        return dataElementTypeComposite;
    }

    @Override
    public DataElementTypeComposite registerTree( final DataElementTypeTree dataElementTypeTree )
    {
        // The key comes from the tree, not from the new composite, whose name is still empty at
        // this point. The composite is therefore found under the tree's dataRef even before
        // mapTree gives it that name.
        DataRef dataRef = dataElementTypeTree.getDataRef();
        DataElementTypeComposite dataElementTypeComposite = new DataElementTypeComposite();

        ElementsTreeToCompositeMappingContext elementsTreeToCompositeMappingContext = (ElementsTreeToCompositeMappingContext) mappingContext
            .getMappingContext( ElementsTreeToCompositeMappingContext.class );
        elementsTreeToCompositeMappingContext.addDataElementType( dataRef, dataElementTypeComposite );

        return dataElementTypeComposite;
    }

    @Override
    public void mapTree( final DataElementTypeTree dataElementTypeTree,
        final DataElementTypeComposite dataElementTypeComposite )
    {
        List< String > errorKeys = new ArrayList<>();
        // mapTree only overwrites the composite's three simple fields and does not touch the
        // mapping context, so it can be applied to a composite from any source.
        transformValues( dataElementTypeTree, dataElementTypeComposite );
        for ( String errorKey : errorKeys )
        {
        }
    }

    @Override
    public void resolveOptions( final DataElementTypeComposite dataElementTypeComposite )
    {
        // A new enricher is created on each call over the same mapping context, so calls share
        // only that context.
        DataElementTypeCompositeEnricher dataElementTypeCompositeEnricher =
            new DataElementTypeCompositeEnricher( mappingContext );
        dataElementTypeCompositeEnricher.enrich( dataElementTypeComposite );
    }

    private void transformValues( final DataElementTypeTree dataElementTypeTree,
        final DataElementTypeComposite dataElementTypeComposite )
    {
        // Whatever the tree returns, null included, replaces the composite's defaults of id 0 and
        // empty strings.
        dataElementTypeComposite.setId( dataElementTypeTree.getId() );
        dataElementTypeComposite.setName( dataElementTypeTree.getName() );
        dataElementTypeComposite.setDescription( dataElementTypeTree.getDescription() );
    }
}
