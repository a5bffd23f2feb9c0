/*
 * Implements the enrich step for ApplicationUserComposite, keeping the mapping context passed at
 * construction; enrich makes no change to the composite it gets.
 */
package net.pellenor.elements;

import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

public class ApplicationUserCompositeEnricher implements CompositeEnricher<ApplicationUserComposite> {

	private final CompositeMappingContext mappingContext;

	public ApplicationUserCompositeEnricher(CompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;
	}

	@Override
	public void enrich(ApplicationUserComposite composite) {
	}
}
