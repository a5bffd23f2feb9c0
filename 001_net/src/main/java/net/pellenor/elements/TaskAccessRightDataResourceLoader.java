/*
 * Loads task access rights in two phases: addTree creates and registers each composite at once,
 * and loadAll later fills the composites in, enriches them and registers the tree and composite
 * with the data registry.
 */
package net.pellenor.elements;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.expansion.DataRegistryComposite;
import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

public class TaskAccessRightDataResourceLoader implements CompositeDataResourceLoader<TaskAccessRightTree> {
	private final CompositeMappingContext mappingContext;
	private final TaskAccessRightTreeToComposite treeToComposite;
	private final TaskAccessRightCompositeEnricher enricher;
	/**
	 * Trees and composites are index-aligned: entry i of each list belongs to the same addTree
	 * call.
	 */
	private final List<TaskAccessRightTree> trees = new ArrayList<>();
	private final List<TaskAccessRightComposite> composites = new ArrayList<>();
	
	public TaskAccessRightDataResourceLoader(CompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;
		this.treeToComposite = new TaskAccessRightTreeToComposite(mappingContext);
		this.enricher = new TaskAccessRightCompositeEnricher(mappingContext);
	}
	
	@Override
	public void addTree(TaskAccessRightTree tree) {
		trees.add(tree);
		// Registering here, before any mapping, puts the composite into the mapping context before
		// loadAll resolves references.
		TaskAccessRightComposite composite = treeToComposite.registerTree(tree);
		composites.add(composite);
	}

	@Override
	public void loadAll(DataRegistryComposite dataRegistry) {
		for (int i = 0; i < trees.size(); i++) {
			TaskAccessRightTree tree = trees.get(i);
			TaskAccessRightComposite composite = composites.get(i);
			// Mapping must precede enrichment, since enrich works on the composite after its
			// fields and references are set.
			treeToComposite.mapTree(tree, composite);
			enricher.enrich(composite);
			dataRegistry.register(tree);
			dataRegistry.register(composite);
		}
	}

}
