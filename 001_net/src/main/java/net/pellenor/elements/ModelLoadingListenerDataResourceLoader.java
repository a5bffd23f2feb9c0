/*
 * Loads model loading listener trees into a data registry in two phases. addTree keeps each tree
 * and at once registers an empty composite for it in the mapping context, so other elements can
 * reference it. loadAll later fills each composite from its tree, enriches it, and registers both
 * tree and composite with the registry. The trees and composites lists stay index-aligned, which
 * loadAll relies on.
 */
package net.pellenor.elements;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.expansion.DataRegistryComposite;
import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

public class ModelLoadingListenerDataResourceLoader implements CompositeDataResourceLoader<ModelLoadingListenerTree> {
    private final CompositeMappingContext mappingContext;
    private final ModelLoadingListenerTreeToComposite treeToComposite;
    private final ModelLoadingListenerCompositeEnricher enricher;
    /**
     * Parallel to composites: entry i of each list belongs to the same listener, because addTree
     * appends to both together.
     */
    private final List<ModelLoadingListenerTree> trees;
    private final List<ModelLoadingListenerComposite> composites;

    public ModelLoadingListenerDataResourceLoader(CompositeMappingContext mappingContext) {
        this.trees = new ArrayList<>();
        this.composites = new ArrayList<>();

        this.mappingContext = mappingContext;
        this.treeToComposite = new ModelLoadingListenerTreeToComposite(mappingContext);
        this.enricher = new ModelLoadingListenerCompositeEnricher(mappingContext);
    }

    @Override
    public void addTree( ModelLoadingListenerTree tree ) {
        trees.add( tree );
        ModelLoadingListenerComposite composite = treeToComposite.registerTree( tree );
        composites.add( composite );
    }

    @Override
    public void loadAll( DataRegistryComposite dataRegistry ) {
        // Run loadAll only after every addTree, so mapping can find every composite already
        // registered in the context. Index i pairs each tree with the composite created for it.
        for( int i = 0; i < trees.size(); i++ ) {
            ModelLoadingListenerTree tree = trees.get(i);
            ModelLoadingListenerComposite composite = composites.get(i);

            treeToComposite.mapTree( tree, composite );
            enricher.enrich( composite );

            dataRegistry.register( tree );
            dataRegistry.register( composite );
        }   // end for
    }

}
