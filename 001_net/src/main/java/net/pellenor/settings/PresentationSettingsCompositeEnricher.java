/*
 * Implements the enrichment step for presentation settings composites and keeps the mapping
 * context it is built with. enrich leaves the composite unchanged.
 */
package net.pellenor.settings;

import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

public class PresentationSettingsCompositeEnricher implements CompositeEnricher<PresentationSettingsComposite> {
	private final CompositeMappingContext mappingContext;

	public PresentationSettingsCompositeEnricher( CompositeMappingContext mappingContext ) {
		this.mappingContext = mappingContext;
	}

	@Override
	public void enrich( PresentationSettingsComposite composite ) {
		// Nothing to do currently for this class.
	}
}
