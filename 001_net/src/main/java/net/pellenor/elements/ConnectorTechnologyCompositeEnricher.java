/*
 * Enrichment step for ConnectorTechnologyComposite objects that holds the composite mapping
 * context it is built with; enrich makes no change to the composite it receives.
 */
package net.pellenor.elements;

import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

public class ConnectorTechnologyCompositeEnricher implements CompositeEnricher<ConnectorTechnologyComposite> {
	private final CompositeMappingContext mappingContext;

	public ConnectorTechnologyCompositeEnricher(CompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;
	}

	@Override
	public void enrich(ConnectorTechnologyComposite composite) {
	}
}
