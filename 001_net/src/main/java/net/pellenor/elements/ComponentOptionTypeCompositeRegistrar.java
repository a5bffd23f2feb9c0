/*
 * Registers an option type composite in the elements mapping context under the reference the
 * composite reports. That reference is built from the composite's id and name at the time of the
 * call.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

public class ComponentOptionTypeCompositeRegistrar implements
		CompositeRegistrar<ComponentOptionTypeComposite> {

	private final CompositeMappingContext mappingContext;

	public ComponentOptionTypeCompositeRegistrar(final CompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;
	}

	@Override
	public void registerComposite(final ComponentOptionTypeComposite composite) {
		final DataRef dataRef = composite.getDataRef();
		// The cast needs the context to supply an ElementsTreeToCompositeMappingContext for this
		// key.
		ElementsTreeToCompositeMappingContext compMappingContext = (ElementsTreeToCompositeMappingContext) mappingContext
				.getMappingContext(ElementsTreeToCompositeMappingContext.class);
		compMappingContext.addComponentOptionType(dataRef, composite);
	}
}
