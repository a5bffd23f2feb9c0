/*
 * Loads ApplicationInstanceOption data in two passes. addTree keeps each tree and at once has the
 * mapper create and register an empty composite for it in the shared mapping context. loadAll
 * later fills each composite from its tree, enriches it, and adds both tree and composite to the
 * data registry. Because composites are registered before any of them is filled, a lookup by
 * DataRef made during mapping can already find them, so all addTree calls belong before loadAll.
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
public class ApplicationInstanceOptionDataResourceLoader implements CompositeDataResourceLoader<ApplicationInstanceOptionTree> {
	private final CompositeMappingContext mappingContext;
	private final ApplicationInstanceOptionTreeToComposite treeToComposite;
    private final ApplicationInstanceOptionCompositeEnricher enricher;
	/**
	 * trees and composites are parallel lists that addTree keeps in step, so index i in each
	 * belongs to the same record; loadAll relies on this pairing.
	 */
	private final List<ApplicationInstanceOptionTree> trees = new ArrayList<ApplicationInstanceOptionTree>();
	private final List<ApplicationInstanceOptionComposite> composites = new ArrayList<ApplicationInstanceOptionComposite>();

	public ApplicationInstanceOptionDataResourceLoader(CompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;
		this.treeToComposite = new ApplicationInstanceOptionTreeToComposite(mappingContext);
        this.enricher = new ApplicationInstanceOptionCompositeEnricher(mappingContext);
	}

	@Override
	public void addTree(ApplicationInstanceOptionTree tree) {
		trees.add(tree);
		ApplicationInstanceOptionComposite composite = treeToComposite.registerTree(tree);
		composites.add(composite);
	}

	@Override
	public void loadAll(DataRegistryComposite dataRegistry) {
		for (int i = 0; i < trees.size(); i++) {
			ApplicationInstanceOptionTree tree = trees.get(i);
			ApplicationInstanceOptionComposite composite = composites.get(i);
			// Fills the composite that was registered in addTree in place, so anything already
			// holding that object sees the mapped values.
			treeToComposite.mapTree(tree, composite);
            enricher.enrich(composite);
			dataRegistry.register(tree);
			dataRegistry.register(composite);
		}
	}
}
