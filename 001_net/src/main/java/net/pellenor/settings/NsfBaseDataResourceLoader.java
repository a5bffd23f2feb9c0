/*
 * Turns NsfBase trees into registered composites in two phases. addTree creates an empty composite
 * for each tree and records it in the mapping context at once. loadAll later maps, enriches and
 * registers every tree and composite pair in the data registry. It only handles trees added before
 * it is called.
 */
package net.pellenor.settings;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.expansion.DataRegistryComposite;
import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

public class NsfBaseDataResourceLoader implements CompositeDataResourceLoader<NsfBaseTree> {
	private final CompositeMappingContext mappingContext;
	private final NsfBaseTreeToComposite treeToComposite;
	private final NsfBaseCompositeEnricher enricher;
	/**
	 * trees and composites are parallel lists: index i of each belongs to the same NsfBase, and
	 * addTree keeps them in step.
	 */
	private final List<NsfBaseTree> trees = new ArrayList<>();
	private final List<NsfBaseComposite> composites = new ArrayList<>();

	public NsfBaseDataResourceLoader( CompositeMappingContext mappingContext ) {
		this.mappingContext = mappingContext;
		treeToComposite = new NsfBaseTreeToComposite( mappingContext );
		enricher = new NsfBaseCompositeEnricher( mappingContext );
	}

	@Override
	public void addTree( NsfBaseTree tree ) {
		this.trees.add( tree );
		NsfBaseComposite composite = treeToComposite.registerTree( tree );
		composites.add( composite );
	}

	@Override
	public void loadAll( DataRegistryComposite dataRegistry ) {
		for( int i = 0; i < trees.size(); i++ ) {
			NsfBaseTree tree = trees.get( i );
			NsfBaseComposite composite = composites.get( i );
			// map the values from the tree to the composite
			treeToComposite.mapTree( tree, composite );
			// enrich the composite
			enricher.enrich( composite );

			// The pair is registered only after mapping and enrichment, so the registry never
			// receives a half-filled composite.
			dataRegistry.register( tree );
			dataRegistry.register( composite );
		}
	}
}
