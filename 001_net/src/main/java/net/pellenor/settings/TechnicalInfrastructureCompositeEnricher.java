/*
 * Implements CompositeEnricher for technical infrastructure composites. It keeps the mapping
 * context it is given, and enrich makes no change to the composite.
 */
package net.pellenor.settings;

import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

public class TechnicalInfrastructureCompositeEnricher implements CompositeEnricher<TechnicalInfrastructureComposite> {

	private final CompositeMappingContext mappingContext;

	public TechnicalInfrastructureCompositeEnricher(CompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;
	}

	@Override
	public void enrich(TechnicalInfrastructureComposite technicalInfrastructure) {

	}
}
