/*
 * Loads finder option types in two phases. addTree records each tree and at once registers an
 * empty composite for it in the mapping context. loadAll later fills each composite from its tree,
 * enriches it and registers both in the data registry. Because the two lists stay index-aligned,
 * loadAll must run after all addTree calls.
 */
package net.pellenor.elements;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.expansion.DataRegistryComposite;
import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

public class FinderOptionTypeDataResourceLoader implements CompositeDataResourceLoader<FinderOptionTypeTree> {

    private final CompositeMappingContext mappingContext;
    private final FinderOptionTypeTreeToComposite treeToComposite;
    private final FinderOptionTypeCompositeEnricher enricher;
    /**
     * trees and composites are parallel lists: index i of each belongs to the same item.
     */
    private final List<FinderOptionTypeTree> trees = new ArrayList<>();
    private final List<FinderOptionTypeComposite> composites = new ArrayList<>();

	public FinderOptionTypeDataResourceLoader(CompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;
		this.treeToComposite = new FinderOptionTypeTreeToComposite( mappingContext );
		this.enricher = new FinderOptionTypeCompositeEnricher( mappingContext );
	}

	@Override
	public void addTree(FinderOptionTypeTree tree) {
		trees.add( tree );
        // registerTree creates an empty composite and records it under the tree's DataRef; its
        // fields are filled only later, in loadAll.
        FinderOptionTypeComposite composite = treeToComposite.registerTree( tree );
        composites.add( composite );
	}

	@Override
	public void loadAll(DataRegistryComposite dataRegistry) {
        for ( int i = 0; i < trees.size(); i++ ) {
        	FinderOptionTypeTree tree = trees.get( i );
        	FinderOptionTypeComposite composite = composites.get( i );
            treeToComposite.mapTree( tree, composite );
            enricher.enrich( composite );
            // For each item, in the order added, the tree is registered first and then the
            // composite.
            dataRegistry.register( tree );
            dataRegistry.register( composite );
        }
	}
}
