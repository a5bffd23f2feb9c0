/*
 * Loads ApplicationInstanceOptionType data in two passes. addTree keeps each tree and has the
 * mapper register a composite for it at once. loadAll then maps each tree onto its composite, runs
 * the enricher, and adds both to the data registry. Trees added after loadAll are loaded only by a
 * further loadAll call, which reprocesses every earlier tree as well.
 */
package net.pellenor.elements;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.expansion.DataRegistryComposite;
import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

/**
 * Model data loader
 * 
 */
public class ApplicationInstanceOptionTypeDataResourceLoader implements CompositeDataResourceLoader<ApplicationInstanceOptionTypeTree> {
	private final CompositeMappingContext mappingContext;
	private final ApplicationInstanceOptionTypeTreeToComposite treeToComposite;
    private final ApplicationInstanceOptionTypeCompositeEnricher enricher;
    /**
     * Parallel lists kept in step by addTree, so index i in each belongs to the same record.
     */
    private final List<ApplicationInstanceOptionTypeTree> trees = new ArrayList<ApplicationInstanceOptionTypeTree>();
	private final List<ApplicationInstanceOptionTypeComposite> composites = new ArrayList<ApplicationInstanceOptionTypeComposite>();

	public ApplicationInstanceOptionTypeDataResourceLoader(CompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;
		this.treeToComposite = new ApplicationInstanceOptionTypeTreeToComposite(mappingContext);
        this.enricher = new ApplicationInstanceOptionTypeCompositeEnricher(mappingContext);
	}

	@Override
	public void addTree(ApplicationInstanceOptionTypeTree tree) {
		trees.add(tree);
		ApplicationInstanceOptionTypeComposite composite = treeToComposite.registerTree(tree);
		composites.add(composite);
	}

	@Override
	public void loadAll(DataRegistryComposite dataRegistry) {
		for (int i = 0; i < trees.size(); i++) {
			ApplicationInstanceOptionTypeTree tree = trees.get(i);
			ApplicationInstanceOptionTypeComposite composite = composites.get(i);
			treeToComposite.mapTree(tree, composite);
            // The enricher for this type does nothing, so loading comes down to mapping and
            // registration.
            enricher.enrich(composite);
			dataRegistry.register(tree);
			dataRegistry.register(composite);
		}
	}
}
