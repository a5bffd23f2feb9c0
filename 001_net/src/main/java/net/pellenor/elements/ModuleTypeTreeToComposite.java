/*
 * Turns a module type tree into a composite in two phases. registerTree creates an empty composite
 * and records it under the tree's reference in the SolraTia mapping context. mapTree later copies
 * the plain fields and replaces each reference with the composite it names. convertTree runs both
 * phases and transformTree adds enrichment on top. Program types and expandable elements are
 * looked up through the SolraTia context, and concern and layer types through the Elements
 * context, so those composites must already be registered when mapTree runs, or it throws.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.pellenor.io.TreeToComposite;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.dradarex.util.Options;

public class ModuleTypeTreeToComposite 
	implements TreeToComposite<ModuleTypeTree, ModuleTypeComposite>
{
	private final CompositeMappingContext mappingContext;
	
	public ModuleTypeTreeToComposite(CompositeMappingContext mappingContext)
	{		
		this.mappingContext = mappingContext;
	}
	
	/**
	 * This constructor takes the narrower tree-to-composite context and stores it in the same
	 * field, which the assignment shows is a kind of CompositeMappingContext.
	 */
	public ModuleTypeTreeToComposite(TreeToCompositeMappingContext mappingContext)
	{
		this.mappingContext = mappingContext;
	}
	
	@Override
	public ModuleTypeComposite convertTree(ModuleTypeTree tree) {
		// A null tree gives null rather than an exception; registerTree has no such check.
		if (tree == null)
		{
			return null;
		}
		
		ModuleTypeComposite composite = this.registerTree(tree);
		this.mapTree(tree, composite);
		return composite;		
	}	
	
	@Override
	public ModuleTypeComposite transformTree(ModuleTypeTree tree) {
		if (tree == null)
		{
			return null;
		}
		
		// transformTree is convertTree followed by enrichment through resolveOptions; the loader
		// calls mapTree and the enricher separately instead.
		ModuleTypeComposite composite = convertTree(tree);
		resolveOptions(composite);
		return composite;		
	}	

	@Override
	public ModuleTypeComposite registerTree(ModuleTypeTree tree) {
		DataRef dataRef = tree.getDataRef();
		// The composite is registered while still empty, so other trees can find it by reference
		// before its fields are filled.
		ModuleTypeComposite composite = new ModuleTypeComposite();
		mappingContext
			.getMappingContext(SolraTiaTreeToCompositeMappingContext.class)
			.addModuleType(dataRef, composite);	
		return composite;
	}

	@Override
	public void mapTree(ModuleTypeTree tree, ModuleTypeComposite composite) {
		
		// The loop visits both names once each, in this order; the list only decides which
		// reference setter runs.
		List<String> defaultMapping = new ArrayList<>(Arrays.asList(
				"programType",
				"expandableElement"
			));		

		this.transformValues(tree, composite);

		// Process list of values to be defaulted
		for(String mappedFieldName : defaultMapping)
		{
			if (mappedFieldName.equals("programType"))
			{
				composite.setProgramType(getProgramTypeRef(tree.getProgramType())); 
			}
			else if (mappedFieldName.equals("expandableElement"))
			{
				composite.setExpandableElement(getExpandableElementRef(tree.getExpandableElement()));
			}
		}
		
		// Unlike the single references, these lists have no check for undefined entries: every
		// entry must resolve or mapping stops with a MappingException. An empty list maps to an
		// empty list.
		composite.setConcernTypes(mapConcernTypes(tree.getConcernTypes()));
		composite.setLayerTypes(mapLayerTypes(tree.getLayerTypes()));

	}

	@Override
	public void resolveOptions(ModuleTypeComposite composite) {
		// A new enricher is built on each call, on the same mapping context.
		new ModuleTypeCompositeEnricher(mappingContext).enrich(composite);
	}

	private void transformValues(ModuleTypeTree tree, ModuleTypeComposite composite) 
	{		
		composite.setId(tree.getId());
		composite.setName(tree.getName());
		composite.setComponent(tree.getComponent());
		composite.setModuleFactory(tree.getModuleFactory());
		composite.setModelDirectory(tree.getModelDirectory());
		composite.setSourceDirectory(tree.getSourceDirectory());
		composite.setExpansionDirectory(tree.getExpansionDirectory());
	}

	// ##### Program Type #####

	private ProgramTypeComposite getProgramTypeRef(DataRef programTypeRef) 
	{
		// An undefined reference, such as the default empty one in a new tree, maps to null
		// instead of failing; a defined reference with no registered composite throws.
		if (! DataRefValidation.isDataRefDefined(programTypeRef))
		{
			return null;
		}
		SolraTiaTreeToCompositeMappingContext compMappingContext = mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
		Options.Option<ProgramTypeComposite> maybeProgramType = compMappingContext.findProgramType(programTypeRef); 
		if (maybeProgramType.isEmpty())
		{
			throw new RuntimeException(String.format("Cannot find ProgramType('%s')", programTypeRef.toString()));
		}
		return maybeProgramType.getValue();
	}

	// ##### Expandable Element #####

	private ExpandableElementComposite getExpandableElementRef(DataRef expandableElementRef) 
	{
		if (! DataRefValidation.isDataRefDefined(expandableElementRef))
		{
			return null;
		}
		SolraTiaTreeToCompositeMappingContext compMappingContext = mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
		Options.Option<ExpandableElementComposite> maybeExpandableElement = compMappingContext.findExpandableElement(expandableElementRef); 
		if (maybeExpandableElement.isEmpty())
		{
			throw new RuntimeException(String.format("Cannot find ExpandableElement('%s')", expandableElementRef.toString()));
		}
		return maybeExpandableElement.getValue();
	}
	
	// ##### Concern Types #####
	
	private List<ConcernTypeComposite> mapConcernTypes(List<DataRef> refs)
	{
		// Example: for refs [a, b] where only a is registered, a is found and added, then b throws
		// a MappingException and no list is returned.
		ElementsTreeToCompositeMappingContext compMappingContext = mappingContext
				.getMappingContext(ElementsTreeToCompositeMappingContext.class);
		List<ConcernTypeComposite> composites = new ArrayList<>();
		for (DataRef dataRef : refs)
		{
			Options.Option<ConcernTypeComposite> composite = compMappingContext.findConcernType(dataRef);
			if (composite.isEmpty())
			{
				throw new MappingException("Missing ConcernType '"+dataRef+"'");
			}
			composites.add(composite.getValue());
		}
		return composites;
	}
		
	// ##### Layer Types #####
	
	private List<LayerTypeComposite> mapLayerTypes(List<DataRef> refs)
	{
		ElementsTreeToCompositeMappingContext compMappingContext = mappingContext
				.getMappingContext(ElementsTreeToCompositeMappingContext.class);
		List<LayerTypeComposite> composites = new ArrayList<>();
		for (DataRef dataRef : refs)
		{
			Options.Option<LayerTypeComposite> composite = compMappingContext.findLayerType(dataRef);
			if (composite.isEmpty())
			{
				throw new MappingException("Missing LayerType '"+dataRef+"'");
			}
			composites.add(composite.getValue());
		}
		return composites;
	}

}
