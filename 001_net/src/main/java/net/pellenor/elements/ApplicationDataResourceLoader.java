/*
 * Loads Application data in two phases: addTree registers each tree and keeps the composite that
 * registration returns, and loadAll later fills each composite from its tree, enriches it and
 * registers both in the data registry. Trees and composites sit in two lists aligned by index, and
 * all addTree calls must come before loadAll.
 */
package net.pellenor.elements;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.expansion.DataRegistryComposite;
import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

/****************************************************
 * Default data resource loader
 * 
 ****************************************************/
public class ApplicationDataResourceLoader implements CompositeDataResourceLoader<ApplicationTree> 
{
	private final CompositeMappingContext mappingContext;
	private final ApplicationTreeToComposite treeToComposite;
	private final ApplicationCompositeEnricher enricher;
	
	/**
	 * Index i in trees always matches index i in composites, because addTree appends to both
	 * together.
	 */
	private final List<ApplicationTree> trees = new ArrayList<ApplicationTree>();
	private final List<ApplicationComposite> composites = new ArrayList<ApplicationComposite>();
	
	public ApplicationDataResourceLoader(CompositeMappingContext mappingContext) 
	{
		this.mappingContext = mappingContext;
		this.treeToComposite = new ApplicationTreeToComposite(mappingContext);
		this.enricher = new ApplicationCompositeEnricher(mappingContext);
	}

	@Override
	public void addTree(ApplicationTree tree) 
	{
		trees.add(tree);
		
		ApplicationComposite composite = treeToComposite.registerTree(tree);
		composites.add(composite);
	}	
	
	@Override	
	public void loadAll(DataRegistryComposite dataRegistry)
	{
		for (int i = 0; i < trees.size(); i++) {
			
			ApplicationTree tree = trees.get(i);
			ApplicationComposite composite = composites.get(i);
			
			// Mapping only starts in loadAll, after every tree has gone through registerTree;
			// enrichment runs after mapping, so it works on the filled composite.
			treeToComposite.mapTree(tree, composite);
			enricher.enrich(composite);
			
			// The lists are not cleared, so a second loadAll maps, enriches and registers the same
			// pairs again.
			dataRegistry.register(tree);
			dataRegistry.register(composite);
		}
		
	}

}
