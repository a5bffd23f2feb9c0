package net.pellenor.settings;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.expansion.DataRegistryComposite;
import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

/**
 * CompositeDataResourceLoader that loads a collection of SubspaceTrees into a {@link DataRegistryComposite}.
 */
public class SubspaceDataResourceLoader implements CompositeDataResourceLoader<SubspaceTree> {

	private final CompositeMappingContext mappingContext;
	private final SubspaceTreeToComposite treeToComposite;
	private final SubspaceCompositeEnricher enricher;
	private final List<SubspaceTree> trees = new ArrayList<>();
	private final List<SubspaceComposite> composites = new ArrayList<>();

	public SubspaceDataResourceLoader(CompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;
		this.treeToComposite = new SubspaceTreeToComposite(mappingContext);
		this.enricher = new SubspaceCompositeEnricher(mappingContext);
	}

	@Override
	public void addTree(SubspaceTree tree) {
		trees.add(tree);

		/*
		 * We add all model objects to the mapping context first, before we resolve their references to each other.
		 */
		SubspaceComposite composite = treeToComposite.registerTree(tree);
		composites.add(composite);
	}

	@Override
	public void loadAll(DataRegistryComposite dataRegistry) {
		// trees and composites are filled together in addTree, so index i pairs each tree with the
		// composite made for it.
		for (int i = 0; i < trees.size(); i++) {
			SubspaceTree tree = trees.get(i);
			SubspaceComposite composite = composites.get(i);

			// Mapping and enrichment wait until loadAll, when every tree has been registered in
			// addTree. References between subspaces then resolve no matter which tree was added
			// first.
			treeToComposite.mapTree(tree, composite);
			enricher.enrich(composite);

			// Both the raw tree and the filled composite go into the registry.
			dataRegistry.register(tree);

			/*
			 * Register Composite with all references initialized and resolved for easy direct access
			 */
			dataRegistry.register(composite);
		}
	}
}
