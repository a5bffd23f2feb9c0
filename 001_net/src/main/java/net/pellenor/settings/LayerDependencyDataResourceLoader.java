/*
 * Loads LayerDependency trees in two phases. Each addTree call immediately creates and registers
 * an empty composite in the mapping context. loadAll later fills each composite from its tree,
 * resolving references, runs the enricher and registers both in the data registry. Composites are
 * therefore visible to lookups before any of them is mapped, but the referenced
 * LayerImplementation and Library composites must be in the context by the time loadAll runs.
 */
package net.pellenor.settings;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.expansion.DataRegistryComposite;
import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

public class LayerDependencyDataResourceLoader implements CompositeDataResourceLoader<LayerDependencyTree> {
	private final CompositeMappingContext mappingContext;
	private final LayerDependencyTreeToComposite treeToComposite;
	private final LayerDependencyCompositeEnricher enricher;
	/**
	 * Parallel lists: the tree at index i belongs to the composite at index i, so both are
	 * appended together.
	 */
	private final List<LayerDependencyTree> trees = new ArrayList<>();
	private final List<LayerDependencyComposite> composites = new ArrayList<>();

	/**
	 * @param mappingContext NotNull
	 */
	public LayerDependencyDataResourceLoader(CompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;
		this.treeToComposite = new LayerDependencyTreeToComposite(mappingContext);
		this.enricher = new LayerDependencyCompositeEnricher(mappingContext);
	}

	@Override
	public void addTree(LayerDependencyTree tree) {
		trees.add(tree);
		// Registration happens here rather than in loadAll so that other types being loaded can
		// find this composite by DataRef before it is filled.
		LayerDependencyComposite composite = treeToComposite.registerTree(tree);
		composites.add(composite);
	}

	@Override
	public void loadAll(DataRegistryComposite dataRegistry) {
		// Trees are mapped in the order they were added; a reference that cannot be resolved
		// throws from mapTree and stops the loop, leaving later entries unregistered.
		for (int i = 0; i < trees.size(); i++) {
			LayerDependencyTree tree = trees.get(i);
			LayerDependencyComposite composite = composites.get(i);
			treeToComposite.mapTree(tree, composite);
			enricher.enrich(composite);
			// The tree is registered before its composite, after mapping and enrichment are done.
			dataRegistry.register(tree);
			dataRegistry.register(composite);
		}
	}
}
