/*
 * Provides the enrich step for ModuleTypeComposite; it holds the mapping context given at
 * construction, and enrich leaves the composite as it is.
 */
package net.pellenor.elements;

import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

public class ModuleTypeCompositeEnricher implements CompositeEnricher<ModuleTypeComposite> {
	private final CompositeMappingContext mappingContext;

	public ModuleTypeCompositeEnricher(CompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;
	}

	@Override
	public void enrich(ModuleTypeComposite composite) {
	}
}
