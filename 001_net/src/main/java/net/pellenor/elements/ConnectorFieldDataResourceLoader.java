/*
 * Loads connector field trees in two phases. addTree keeps each tree and registers an empty
 * composite for it straight away. loadAll later maps every tree onto its composite, enriches it,
 * and registers both in the data registry. Splitting the phases lets the mapping look up
 * composites that were registered earlier through the shared context.
 */
package net.pellenor.elements;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.expansion.DataRegistryComposite;
import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

public class ConnectorFieldDataResourceLoader implements CompositeDataResourceLoader<ConnectorFieldTree> {

	private final CompositeMappingContext mappingContext;
	private final ConnectorFieldTreeToComposite treeToComposite;
	private final ConnectorFieldCompositeEnricher enricher;
	
	/**
	 * The two lists stay index-aligned: entry i of composites was registered for entry i of trees.
	 */
	private final List<ConnectorFieldTree> trees = new ArrayList<ConnectorFieldTree>();
	private final List<ConnectorFieldComposite> composites = new ArrayList<ConnectorFieldComposite>();
	
	public ConnectorFieldDataResourceLoader(CompositeMappingContext mappingContext) {
		
		this.mappingContext = mappingContext;
		treeToComposite = new ConnectorFieldTreeToComposite(mappingContext);
		enricher = new ConnectorFieldCompositeEnricher(mappingContext);
	}
	
	@Override
	public void addTree(ConnectorFieldTree tree) {
		trees.add(tree);
		ConnectorFieldComposite composite = treeToComposite.registerTree(tree);
		composites.add(composite);
	}

	@Override
	public void loadAll(DataRegistryComposite dataRegistry) {
				
		for (int i = 0; i < trees.size(); i++) {
			ConnectorFieldTree tree = trees.get(i);
			ConnectorFieldComposite composite = composites.get(i);
			// Maps onto the composite created in addTree rather than a new one, so the instance
			// already recorded in the mapping context gets filled in.
			treeToComposite.mapTree(tree, composite);
			enricher.enrich(composite);
			
			dataRegistry.register(tree);
			dataRegistry.register(composite);
		}
	}

}
