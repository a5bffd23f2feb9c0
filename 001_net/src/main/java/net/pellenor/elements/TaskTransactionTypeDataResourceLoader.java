/*
 * Loads TaskTransactionType trees in two phases. addTree keeps each tree, and at once builds an
 * empty composite for it and records that composite in the mapping context. loadAll later maps the
 * values of each tree into its composite, enriches the composite, and registers both the tree and
 * the composite with the data registry. So every composite is already in the mapping context
 * before any mapping or enriching runs.
 */
package net.pellenor.elements;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.expansion.DataRegistryComposite;
import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

/**
 * Class that loads TaskTransactionType trees, maps them to composites
 * and registers both in the data registry.
 */
public class TaskTransactionTypeDataResourceLoader implements CompositeDataResourceLoader<TaskTransactionTypeTree> {

	private final CompositeMappingContext mappingContext;
	private final TaskTransactionTypeTreeToComposite treeToComposite;
	private final TaskTransactionTypeCompositeEnricher enricher;
	/**
	 * The two lists run in parallel: index i in trees pairs with index i in composites. addTree is
	 * the only code that adds to them, one entry to each, so they stay the same length, as loadAll
	 * needs.
	 */
	private final List<TaskTransactionTypeTree> trees = new ArrayList<>();
	private final List<TaskTransactionTypeComposite> composites = new ArrayList<>();

	public TaskTransactionTypeDataResourceLoader(CompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;
		treeToComposite = new TaskTransactionTypeTreeToComposite(mappingContext);
		enricher = new TaskTransactionTypeCompositeEnricher(mappingContext);
	}

	@Override
	public void addTree(TaskTransactionTypeTree tree) {
		trees.add(tree);
        TaskTransactionTypeComposite composite =  treeToComposite.registerTree(tree);
        composites.add(composite);
	}

	@Override
	public void loadAll(DataRegistryComposite dataRegistry) {
		for (int i = 0; i < trees.size(); i++) {
			TaskTransactionTypeTree tree = trees.get(i);
	        TaskTransactionTypeComposite composite = composites.get(i);
	        // The order for each pair is: map the values, enrich, then register the tree and the
	        // composite.
	        treeToComposite.mapTree(tree, composite);
			enricher.enrich(composite);
			dataRegistry.register(tree);
			dataRegistry.register(composite);
		}
	}
}
