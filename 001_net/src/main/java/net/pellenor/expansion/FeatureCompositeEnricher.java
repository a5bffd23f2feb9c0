/*
 * Enriches a FeatureComposite by passing each of its expander features, in list order, to a new
 * ExpanderFeatureCompositeEnricher that shares this object's mapping context. The feature's own
 * fields are left as they are.
 */
package net.pellenor.expansion;

import java.util.List;

import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

public class FeatureCompositeEnricher implements CompositeEnricher<FeatureComposite>
{
	private final CompositeMappingContext	mappingContext;


	public FeatureCompositeEnricher(CompositeMappingContext mappingContext)
	{
		super();
		this.mappingContext = mappingContext;
	}


	/* (non-Javadoc)
	 * @see net.pellenor.io.CompositeEnricher#enrich(java.lang.Object)
	 */
	@Override
	public void enrich(FeatureComposite composite)
	{
		enrichExpanderFeatures(composite.getExpanderFeatures());
	}




	/**
	 * Null entries are skipped; a new enricher is built for each entry.
	 */
	private void enrichExpanderFeature(ExpanderFeatureComposite expanderFeatureComposite)
	{
		if (expanderFeatureComposite == null)
		{
			return;
		}

		ExpanderFeatureCompositeEnricher expanderFeatureCompositeEnricher = new ExpanderFeatureCompositeEnricher(mappingContext);
		expanderFeatureCompositeEnricher.enrich(expanderFeatureComposite);
	}




	/**
	 * The list must not be null. FeatureComposite starts with an empty list, but its setter
	 * accepts any value.
	 */
	private void enrichExpanderFeatures(List<ExpanderFeatureComposite> expanderFeatureCompositeList)
	{
		for (ExpanderFeatureComposite expanderFeature : expanderFeatureCompositeList)
		{
			enrichExpanderFeature(expanderFeature);
		}
	}

}
