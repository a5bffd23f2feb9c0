/*
 * Supplies the enrich step that the loader and converter call for option type composites. Its
 * enrich body is empty, so composites pass through unchanged.
 */
package net.pellenor.elements;

import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

public class ComponentOptionTypeCompositeEnricher implements
		CompositeEnricher<ComponentOptionTypeComposite> {

	@SuppressWarnings("unused")
	private final CompositeMappingContext mappingContext;

	public ComponentOptionTypeCompositeEnricher(final CompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;
	}

	@Override
	public void enrich(final ComponentOptionTypeComposite composite) {
	}
}
