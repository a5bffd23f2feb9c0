/*
 * Collects model directory trees, then later maps each one into a composite and registers both
 * with a data registry. addTree creates an empty composite right away and records it in the
 * mapping context. loadAll later fills each composite from its tree, enriches it, and registers
 * the tree and the composite together.
 */
package net.pellenor.expansion;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

public class ModelDirectoryDataResourceLoader implements CompositeDataResourceLoader<ModelDirectoryTree> {

	private final CompositeMappingContext mappingContext;
	private final ModelDirectoryTreeToComposite treeToComposite;
	private final ModelDirectoryCompositeEnricher enricher;

	/**
	 * trees and composites are parallel lists, and index i in one matches index i in the other.
	 * addTree keeps them aligned by appending to both, and loadAll depends on that alignment.
	 */
	private final List<ModelDirectoryTree> trees = new ArrayList<>();
	private final List<ModelDirectoryComposite> composites = new ArrayList<>();

	public ModelDirectoryDataResourceLoader(final CompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;
		this.treeToComposite = new ModelDirectoryTreeToComposite(this.mappingContext);
		this.enricher = new ModelDirectoryCompositeEnricher(this.mappingContext);
	}

	@Override
	public void addTree(final ModelDirectoryTree tree) {
		this.trees.add(tree);
		ModelDirectoryComposite composite = this.treeToComposite.registerTree(tree);
		this.composites.add(composite);
	}

	@Override
	public void loadAll(final DataRegistryComposite dataRegistry) {
		for (int i = 0; i < this.trees.size(); i++) {
			final ModelDirectoryTree tree = this.trees.get(i);
			final ModelDirectoryComposite composite = this.composites.get(i);

			// Fields are copied only here, not in addTree. The enricher runs after mapping so that
			// it sees the mapped values, and registration with the data registry comes last.
			this.treeToComposite.mapTree(tree, composite);
			this.enricher.enrich(composite);

			dataRegistry.register(tree);
			dataRegistry.register(composite);
		}
	}

}
