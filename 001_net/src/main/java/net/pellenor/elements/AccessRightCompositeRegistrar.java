/*
 * Makes an access right composite findable through the elements mapping context by adding it under
 * its DataRef, using the context passed at construction.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

public class AccessRightCompositeRegistrar implements CompositeRegistrar<AccessRightComposite> {

	private final CompositeMappingContext mappingContext;

	public AccessRightCompositeRegistrar(CompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;
	}

	@Override
	public void registerComposite(AccessRightComposite composite) {
		// The DataRef is built from the current id and name, so set both before registering.
		DataRef dataRef = composite.getDataRef();
		mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class).addAccessRight(dataRef, composite);
	}
}
