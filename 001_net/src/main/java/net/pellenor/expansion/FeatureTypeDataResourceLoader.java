/*
 * Loads feature types in two phases. addTree turns each tree into a blank composite that is
 * registered in the mapping context right away. loadAll later fills, enriches and registers every
 * tree and composite pair in a DataRegistryComposite. The trees and composites lists are
 * index-aligned, so entry i of one belongs to entry i of the other. Only pairs added before
 * loadAll is called are processed.
 */
package net.pellenor.expansion;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

public class FeatureTypeDataResourceLoader implements CompositeDataResourceLoader<FeatureTypeTree> {
	private final CompositeMappingContext mappingContext;
	private final FeatureTypeTreeToComposite treeToComposite;
	private final FeatureTypeCompositeEnricher enricher;
	private final List<FeatureTypeTree> trees = new ArrayList<FeatureTypeTree>();
	private final List<FeatureTypeComposite> composites = new ArrayList<FeatureTypeComposite>();

	public FeatureTypeDataResourceLoader(CompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;
		this.treeToComposite = new FeatureTypeTreeToComposite(mappingContext);
		this.enricher = new FeatureTypeCompositeEnricher(mappingContext);
	}

	public void addTree(FeatureTypeTree tree) {
		trees.add(tree);
		// registerTree creates and registers an empty composite, and its fields stay unset until
		// loadAll calls mapTree.
		FeatureTypeComposite composite = treeToComposite.registerTree(tree);
		composites.add(composite);
	}

	public void loadAll(DataRegistryComposite dataRegistry) {
		// Each pair is mapped, then enriched, then both objects are registered. Calling loadAll
		// twice repeats all of this for every pair.
		for (int i = 0; i < trees.size(); i++) {
			FeatureTypeTree tree = trees.get(i);
			FeatureTypeComposite composite = composites.get(i);
			treeToComposite.mapTree(tree, composite);
			enricher.enrich(composite);
			dataRegistry.register(tree);
			dataRegistry.register(composite);
		}
	}
}
