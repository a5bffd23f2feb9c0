/*
 * Loads calculated fields in two phases. addTree converts each tree into a registered composite
 * straight away. loadAll later maps each composite from its tree, enriches it and registers both
 * in the data registry. The two lists stay index-aligned, so every tree must be added before
 * loadAll runs.
 */
package net.pellenor.elements;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.expansion.DataRegistryComposite;
import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

public class CalculatedFieldDataResourceLoader implements CompositeDataResourceLoader<CalculatedFieldTree> {
	private final CompositeMappingContext mappingContext;
	private final CalculatedFieldTreeToComposite treeToComposite;
	private final CalculatedFieldCompositeEnricher enricher;
	private final List<CalculatedFieldTree> trees;
	private final List<CalculatedFieldComposite> composites;

	public CalculatedFieldDataResourceLoader( final CompositeMappingContext mappingContext ) {
		trees = new ArrayList<>();
		composites = new ArrayList<>();
		this.mappingContext = mappingContext;
		treeToComposite = new CalculatedFieldTreeToComposite(mappingContext);
		enricher = new CalculatedFieldCompositeEnricher(mappingContext);
	}

	@Override
	public void addTree( CalculatedFieldTree tree ) {
		trees.add(tree);
		// The composite is created and registered now, before any tree is fully mapped, and kept
		// at the same index as its tree.
		CalculatedFieldComposite composite = treeToComposite.registerTree(tree);
		composites.add(composite);
	}

	@Override
	public void loadAll( DataRegistryComposite dataRegistry ) {
		CalculatedFieldTree tree;
		CalculatedFieldComposite composite;
		for (int i = 0; i < trees.size(); i++) {
			tree = trees.get(i);
			composite = composites.get(i);

			// Each composite is mapped from its tree before enrichment, because the enricher reads
			// the composite's value field.
			treeToComposite.mapTree(tree, composite);

			enricher.enrich(composite);

			dataRegistry.register(tree);
			dataRegistry.register(composite);
		}
	}
}
