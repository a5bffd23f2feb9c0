/*
 * Collects module type trees in two groups and later turns them into composites. addTree looks up
 * each tree's data reference in the SolraTia mapping context. A new reference gets an empty
 * composite registered at once, while a reference that already has a composite is queued, together
 * with that composite, for merging. loadAll must run after every addTree call. It first maps,
 * enriches and registers the new pairs in the data registry, then converts each queued tree,
 * merges it into its earlier composite, enriches the result and stores it back under its reference
 * in the mapping context.
 */
package net.pellenor.elements;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.expansion.DataRegistryComposite;
import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.dradarex.util.Options;

public class ModuleTypeDataResourceLoader implements CompositeDataResourceLoader<ModuleTypeTree> 
{
	private final CompositeMappingContext mappingContext;
	private final ModuleTypeTreeToComposite treeToComposite;
	private final ModuleTypeCompositeEnricher enricher;
	/**
	 * trees and composites are parallel lists: index i of one matches index i of the other,
	 * because addTree appends to both together and loadAll reads them by the same index.
	 */
	private final List<ModuleTypeTree> trees = new ArrayList<>();
	private final List<ModuleTypeComposite> composites = new ArrayList<>();
	private final ModuleTypeCompositeMerger merger;
	/**
	 * treesToMerge and compositesToMerge are parallel in the same way, pairing a queued tree with
	 * the composite already registered for its reference.
	 */
	private final List<ModuleTypeTree> treesToMerge = new ArrayList<>();
	private final List<ModuleTypeComposite> compositesToMerge = new ArrayList<>();
	
	public ModuleTypeDataResourceLoader(CompositeMappingContext mappingContext)
	{
		this.mappingContext = mappingContext;
		this.treeToComposite = new ModuleTypeTreeToComposite(mappingContext);
		this.enricher = new ModuleTypeCompositeEnricher(mappingContext);
		this.merger = new ModuleTypeCompositeMerger();
	}

	@Override
	public void addTree(ModuleTypeTree tree) 
	{
		DataRef dataRef = tree.getDataRef();
		Options.Option<ModuleTypeComposite> existingInstance = mappingContext
			.getMappingContext(SolraTiaTreeToCompositeMappingContext.class)
			.findModuleType(dataRef); 
		// registerTree puts each new composite into the mapping context, so a second tree with the
		// same id, name and component added to this loader takes this branch. The first tree gets
		// an empty registered composite; the second finds it and is queued for a merge.
		if (existingInstance.isDefined())
		{
			treesToMerge.add(tree);
			compositesToMerge.add(existingInstance.getValue());
		}
		else
		{
			trees.add(tree);
			
			// we can do this because composites are just containers. mapping to the interior composites
			// happens later
			ModuleTypeComposite composite = this.treeToComposite.registerTree(tree);
			composites.add(composite);
		}
	}

	@Override
	public void loadAll(DataRegistryComposite dataRegistry) 
	{
		for(int i=0; i < this.trees.size(); i++)
		{
			ModuleTypeTree tree = trees.get(i);
			ModuleTypeComposite composite = this.composites.get(i);
			
			// The composite registered in addTree is filled in place, so anything that already got
			// it from the mapping context sees the mapped fields.
			treeToComposite.mapTree(tree, composite);
			enricher.enrich(composite);
			
			// register tree and composite in the project
			dataRegistry.register(tree);
			dataRegistry.register(composite);
		}
		
		// Merges run after the first loop, so a queued tree whose earlier composite came from this
		// same batch merges with a filled composite rather than an empty one.
		for(int i=0; i < this.treesToMerge.size(); i++)
		{
			ModuleTypeTree tree = treesToMerge.get(i);
			ModuleTypeComposite originalComposite = this.compositesToMerge.get(i);
			
			// convertTree also calls registerTree, so this reference gets one more addModuleType
			// call before the merged result is added below.
			ModuleTypeComposite composite = treeToComposite.convertTree(tree);			
			ModuleTypeComposite mergedComposite = merger.merge(originalComposite, composite);
			enricher.enrich(mergedComposite);
			// Merged composites go only into the mapping context; unlike in the first loop,
			// neither the tree nor the composite is registered in the data registry here.
			mappingContext
				.getMappingContext(SolraTiaTreeToCompositeMappingContext.class)
				.addModuleType(mergedComposite.getDataRef(), mergedComposite); 
		}
		
	}
}
