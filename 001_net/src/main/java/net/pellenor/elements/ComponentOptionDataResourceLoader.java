/*
 * Loads component option trees in two phases that share one mapping context. addTree keeps each
 * tree and at once registers an empty composite for it. loadAll then goes through the trees in
 * order and, for each one, fills the composite from its tree, enriches it, and registers both with
 * the data registry. Because every composite is in the context before any is mapped, mapping one
 * tree can find the composites of the others.
 */
package net.pellenor.elements;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.expansion.DataRegistryComposite;
import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

public class ComponentOptionDataResourceLoader implements
		CompositeDataResourceLoader<ComponentOptionTree> {

	@SuppressWarnings("unused")
	private final CompositeMappingContext mappingContext;
	private final ComponentOptionTreeToComposite treeToComposite;
	private final ComponentOptionCompositeEnricher enricher;
	/**
	 * The trees and composites lists run in parallel, so index i of one goes with index i of the
	 * other; only addTree appends to them, and it always adds to both.
	 */
	private final List<ComponentOptionTree> trees = new ArrayList<ComponentOptionTree>();
	private final List<ComponentOptionComposite> composites = new ArrayList<ComponentOptionComposite>();

	public ComponentOptionDataResourceLoader(final CompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;
		this.treeToComposite = new ComponentOptionTreeToComposite(mappingContext);
		this.enricher = new ComponentOptionCompositeEnricher(mappingContext);
	}

	@Override
	public void addTree(final ComponentOptionTree tree) {
		this.trees.add(tree);
		final ComponentOptionComposite composite = this.treeToComposite.registerTree(tree);
		this.composites.add(composite);
	}

	@Override
	public void loadAll(final DataRegistryComposite dataRegistry) {
		for (int treeIndex = 0; treeIndex < this.trees.size(); treeIndex++) {
			final ComponentOptionTree tree = this.trees.get(treeIndex);
			final ComponentOptionComposite composite = this.composites.get(treeIndex);
			this.treeToComposite.mapTree(tree, composite);
			this.enricher.enrich(composite);
			dataRegistry.register(tree);
			dataRegistry.register(composite);
		}
	}
}
