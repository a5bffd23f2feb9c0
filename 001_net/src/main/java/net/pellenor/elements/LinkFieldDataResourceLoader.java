/*
 * Loads link field trees in two phases. addTree turns each tree into a composite through
 * registerTree, keeping trees and composites in parallel lists where index i of each belongs
 * together. loadAll then, per pair in insertion order, maps the tree onto its composite, runs the
 * target element check and registers both in the data registry; trees added after loadAll are not
 * loaded by that call.
 */
package net.pellenor.elements;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.expansion.DataRegistryComposite;
import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

public class LinkFieldDataResourceLoader implements CompositeDataResourceLoader<LinkFieldTree> {

	private final CompositeMappingContext mappingContext;
	private final LinkFieldTreeToComposite treeToComposite;
	private final LinkFieldCompositeEnricher enricher;
	private final List<LinkFieldTree> trees = new ArrayList<>();
	private final List<LinkFieldComposite> composites = new ArrayList<>();

	public LinkFieldDataResourceLoader( CompositeMappingContext mappingContext ) {
		this.mappingContext = mappingContext;
		this.treeToComposite = new LinkFieldTreeToComposite( mappingContext );
		this.enricher = new LinkFieldCompositeEnricher( mappingContext );
	}

	@Override
	public void addTree( LinkFieldTree tree ) {
		LinkFieldComposite composite;
		trees.add( tree );
		composite = this.treeToComposite.registerTree( tree );
		composites.add( composite );
	}

	@Override
	public void loadAll( DataRegistryComposite dataRegistry ) {
		for ( int i = 0 ; i < this.trees.size() ; i++ ) {
			LinkFieldTree tree;
			LinkFieldComposite composite;
			tree = this.trees.get( i );
			composite = this.composites.get( i );
			this.treeToComposite.mapTree( tree , composite );
			// The check reads the composite's field, connector field and target element, so it
			// runs after mapTree; a failure throws and stops the loop before this pair is
			// registered.
			this.enricher.enrich( composite );
			dataRegistry.register( tree );
			dataRegistry.register( composite );
		}
	}
}
