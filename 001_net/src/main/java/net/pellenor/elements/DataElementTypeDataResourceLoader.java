/*
 * Loads DataElementTypes in two phases. addTree registers an empty composite for each tree right
 * away, so every composite is present in the mapping context before any is filled. loadAll then
 * copies values into each composite, enriches it, and registers both the tree and the composite in
 * the data registry.
 */
package net.pellenor.elements;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.expansion.DataRegistryComposite;
import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

/**
 * The DataElementTypeDataResourceLoader provides CompositeDataResourceLoader mapping service for DataElementType objects.
 */
public class DataElementTypeDataResourceLoader
    implements
        CompositeDataResourceLoader< DataElementTypeTree >
{
    private final CompositeMappingContext mappingContext;
    private final DataElementTypeTreeToComposite treeToComposite;
    private final DataElementTypeCompositeEnricher enricher;

    /**
     * trees and composites are parallel lists kept index-aligned; addTree is the only method that
     * appends to them, adding one entry to each.
     */
    private final List< DataElementTypeTree > trees = new ArrayList<>();

    private final List< DataElementTypeComposite > composites = new ArrayList<>();

    /**
     * Create a DataElementTypeDataResourceLoader to coordinate the loading and mapping of DataElementTypes.
     *
     * @param mappingContext
     *        for the composite mapping
     */
    public DataElementTypeDataResourceLoader( final CompositeMappingContext mappingContext )
    {
        this.mappingContext = mappingContext;

        treeToComposite = new DataElementTypeTreeToComposite( mappingContext );
        enricher = new DataElementTypeCompositeEnricher( mappingContext );
    }

    @Override
    public void addTree( final DataElementTypeTree tree )
    {
        trees.add( tree );

        // registerTree keys the new, still-empty composite by the tree's dataRef; its values are
        // copied only later, in loadAll.
        DataElementTypeComposite composite = treeToComposite.registerTree( tree );
        composites.add( composite );
    }

    @Override
    public void loadAll( final DataRegistryComposite dataRegistry )
    {
        // Walking by index keeps each tree paired with its composite. A tree added after this loop
        // is mapped only by a later call to loadAll.
        for ( int i = 0; i < trees.size(); i++ )
        {
            DataElementTypeTree tree = trees.get( i );
            DataElementTypeComposite composite = composites.get( i );

            treeToComposite.mapTree( tree, composite );
            // Enrichment runs after mapTree, so the enricher sees the composite with its copied
            // values.
            enricher.enrich( composite );

            dataRegistry.register( tree );
            dataRegistry.register( composite );
        }
    }
}
