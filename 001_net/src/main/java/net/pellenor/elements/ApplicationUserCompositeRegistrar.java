/*
 * Registers an ApplicationUserComposite in the elements part of a mapping context, keyed by its
 * data reference.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

public class ApplicationUserCompositeRegistrar implements CompositeRegistrar<ApplicationUserComposite> {

	private final CompositeMappingContext mappingContext;

	public ApplicationUserCompositeRegistrar(CompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;
	}

	@Override
	public void registerComposite(ApplicationUserComposite composite) {
		// The key is built from the composite's id and name at this moment, so both must be set
		// before registering; changing them later does not move the entry.
		DataRef dataRef = composite.getDataRef();
		((ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class))
			.addApplicationUser(dataRef, composite);
	}
}
