/*
 * Loads component option type trees in two phases that share one mapping context. addTree keeps
 * each tree and at once registers an empty composite for it. loadAll then goes through the trees
 * in order and, for each one, fills the composite from its tree, runs the enricher, and registers
 * both with the data registry.
 */
package net.pellenor.elements;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.expansion.DataRegistryComposite;
import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

public class ComponentOptionTypeDataResourceLoader implements
		CompositeDataResourceLoader<ComponentOptionTypeTree> {

	@SuppressWarnings("unused")
	private final CompositeMappingContext mappingContext;
	private final ComponentOptionTypeTreeToComposite treeToComposite;
	private final ComponentOptionTypeCompositeEnricher enricher;
	/**
	 * The trees and composites lists run in parallel, so index i of one goes with index i of the
	 * other; only addTree appends to them, and it always adds to both.
	 */
	private final List<ComponentOptionTypeTree> trees = new ArrayList<ComponentOptionTypeTree>();
	private final List<ComponentOptionTypeComposite> composites = new ArrayList<ComponentOptionTypeComposite>();

	public ComponentOptionTypeDataResourceLoader(final CompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;
		this.treeToComposite = new ComponentOptionTypeTreeToComposite(mappingContext);
		this.enricher = new ComponentOptionTypeCompositeEnricher(mappingContext);
	}

	@Override
	public void addTree(final ComponentOptionTypeTree tree) {
		this.trees.add(tree);
		final ComponentOptionTypeComposite composite = this.treeToComposite.registerTree(tree);
		this.composites.add(composite);
	}

	@Override
	public void loadAll(final DataRegistryComposite dataRegistry) {
		// By the time this loop runs, every composite from addTree is already registered in the
		// context, so each one can be looked up while any tree is mapped.
		for (int treeIndex = 0; treeIndex < this.trees.size(); treeIndex++) {
			final ComponentOptionTypeTree tree = this.trees.get(treeIndex);
			final ComponentOptionTypeComposite composite = this.composites.get(treeIndex);
			this.treeToComposite.mapTree(tree, composite);
			this.enricher.enrich(composite);
			dataRegistry.register(tree);
			dataRegistry.register(composite);
		}
	}
}
