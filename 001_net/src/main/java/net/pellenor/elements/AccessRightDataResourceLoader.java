/*
 * Loads access rights in two phases. addTree turns each tree into a composite at once through
 * registerTree. loadAll later fills every composite from its tree, enriches it and registers both
 * in the data registry. Adding all trees first means every composite exists before any mapTree
 * call runs.
 */
package net.pellenor.elements;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.expansion.DataRegistryComposite;
import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

public class AccessRightDataResourceLoader implements CompositeDataResourceLoader<AccessRightTree> {

	private final CompositeMappingContext mappingContext;
	private final AccessRightTreeToComposite treeToComposite;
	private final AccessRightCompositeEnricher enricher;
	/**
	 * Parallel lists: the tree and composite for one entry share an index, which loadAll relies
	 * on.
	 */
	private final List<AccessRightTree> trees = new ArrayList<>();
	private final List<AccessRightComposite> composites = new ArrayList<>();

	public AccessRightDataResourceLoader(CompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;
		this.treeToComposite = new AccessRightTreeToComposite(mappingContext);
		this.enricher = new AccessRightCompositeEnricher(mappingContext);
	}

	@Override
	public void addTree(AccessRightTree tree) {
		trees.add(tree);
		AccessRightComposite composite = treeToComposite.registerTree(tree);
		composites.add(composite);
	}

	@Override
	public void loadAll(DataRegistryComposite dataRegistry) {
		for (int i = 0; i < trees.size(); i++) {
			AccessRightTree tree = trees.get(i);
			AccessRightComposite composite = composites.get(i);
			treeToComposite.mapTree(tree, composite);
			enricher.enrich(composite);
			dataRegistry.register(tree);
			dataRegistry.register(composite);
		}
	}

}
