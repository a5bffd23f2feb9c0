/*
 * Loads PrimeBase trees in two passes. addTree records each tree and immediately registers an
 * empty composite for it. loadAll later fills each composite, enriches it, and registers both the
 * tree and the composite in the data registry. Because every composite is registered first, each
 * one can be found by reference before any is mapped.
 */
package net.pellenor.settings;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.expansion.DataRegistryComposite;
import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

public class PrimeBaseDataResourceLoader
		implements CompositeDataResourceLoader<PrimeBaseTree> {

	private final CompositeMappingContext mappingContext;

	private final PrimeBaseTreeToComposite treeToComposite;

	private final PrimeBaseCompositeEnricher enricher;

	/**
	 * trees and composites are parallel lists: the composite for trees.get(i) is
	 * composites.get(i). addTree is the only method that appends to them, which keeps them in
	 * step.
	 */
	private final List<PrimeBaseTree> trees = new ArrayList<>();

	private final List<PrimeBaseComposite> composites = new ArrayList<>();

	public PrimeBaseDataResourceLoader(CompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;
		this.treeToComposite = new PrimeBaseTreeToComposite(mappingContext);
		this.enricher = new PrimeBaseCompositeEnricher(mappingContext);
	}

	@Override
	public void addTree(PrimeBaseTree primeBaseTree) {
		trees.add(primeBaseTree);
		// Registration happens here, in the first pass, so the mapping context knows this
		// composite before loadAll runs.
		PrimeBaseComposite primeBaseComposite = treeToComposite.registerTree(primeBaseTree);
		composites.add(primeBaseComposite);
	}

	@Override
	public void loadAll(DataRegistryComposite dataRegistry) {
		for (int index = 0; index < trees.size(); index++) {
			final PrimeBaseTree baseTree = trees.get(index);
			final PrimeBaseComposite composite = composites.get(index);
			// Each pair is mapped, then enriched, then registered, so the registry receives
			// composites whose values are already copied.
			treeToComposite.mapTree(baseTree, composite);
			enricher.enrich(composite);
			dataRegistry.register(baseTree);
			dataRegistry.register(composite);
		}
	}

}
