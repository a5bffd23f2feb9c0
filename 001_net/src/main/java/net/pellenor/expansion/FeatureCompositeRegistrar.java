/*
 * Registers a feature, then each of its expander features, in the solraTia mapping context. One
 * ExpanderFeatureCompositeRegistrar is built per non-null entry, and all share the same context.
 */
package net.pellenor.expansion;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import java.util.List;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

/**
 * Registers a SolraTia component.
 * <ul>
 * <li>For a Feature, it is added to the mapping for retrieval by dataRef.
 */
public class FeatureCompositeRegistrar implements CompositeRegistrar<FeatureComposite>
{
	private final CompositeMappingContext	mappingContext;


	public FeatureCompositeRegistrar(CompositeMappingContext mappingContext)
	{
		super();
		this.mappingContext = mappingContext;
	}


	/* (non-Javadoc)
	 * @see net.pellenor.io.CompositeRegistrar#registerComposite(java.lang.Object)
	 */
	@Override
	public void registerComposite(FeatureComposite composite)
	{
		// The key is built at this moment from the composite's id and name, so set them before
		// registering. A newly constructed composite would give id 0 and an empty name.
		DataRef dataRef = composite.getDataRef();
		((SolraTiaTreeToCompositeMappingContext) mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class)).addFeature(dataRef, composite);
		
		registerExpanderFeatures(composite.getExpanderFeatures());
	}
	
	/**
	 * Handles a single entry; null is ignored.
	 */
	private void registerExpanderFeatures(ExpanderFeatureComposite expanderFeatureComposite)
	{
		if (expanderFeatureComposite == null)
		{
			return;
		}

		ExpanderFeatureCompositeRegistrar expanderFeatureCompositeRegistrar = new ExpanderFeatureCompositeRegistrar(mappingContext);
		expanderFeatureCompositeRegistrar.registerComposite(expanderFeatureComposite);
	}


	/**
	 * Precondition: the list is not null.
	 */
	private void registerExpanderFeatures(List<ExpanderFeatureComposite> expanderFeatureCompositeList)
	{
		for (ExpanderFeatureComposite expanderFeature : expanderFeatureCompositeList)
		{
			registerExpanderFeatures(expanderFeature);
		}
	}
}
