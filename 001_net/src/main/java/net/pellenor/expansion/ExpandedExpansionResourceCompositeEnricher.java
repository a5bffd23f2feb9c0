package net.pellenor.expansion;

import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

/**
 * A ExpandedExpansionResourceCompositeEnricher instance enriches an ExpandedExpansionResource
 * composite; there is nothing to resolve for it.
 */
public class ExpandedExpansionResourceCompositeEnricher implements CompositeEnricher<ExpandedExpansionResourceComposite> {
	private final CompositeMappingContext mappingContext;

	public ExpandedExpansionResourceCompositeEnricher(final CompositeMappingContext mappingContext) {
	        this.mappingContext = mappingContext;
	}

	/**
	 * Left empty: calling it leaves the composite unchanged.
	 */
	@Override
	public void enrich(ExpandedExpansionResourceComposite composite) {
    
  }

}
