/*
 * Provides the enrichment step for PrimeBaseComposite, which the data resource loader and the
 * tree-to-composite converter call after copying field values. It keeps the mapping context given
 * at construction.
 */
package net.pellenor.settings;

import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

public class PrimeBaseCompositeEnricher implements CompositeEnricher<PrimeBaseComposite> {

	private final CompositeMappingContext mappingContext;

	public PrimeBaseCompositeEnricher(CompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;
	}

	@Override
	public void enrich(PrimeBaseComposite primeBaseComposite) {
	}

}
