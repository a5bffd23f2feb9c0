/*
 * Registers an ApplicationInstanceOptionTypeComposite in the elements mapping context under the
 * DataRef the composite reports at the time of the call.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

/**
 * Registers ApplicationInstanceOptionType by various fields or DataRefs;
 * 
 */
public class ApplicationInstanceOptionTypeCompositeRegistrar implements CompositeRegistrar<ApplicationInstanceOptionTypeComposite> {
	private final CompositeMappingContext mappingContext;

	public ApplicationInstanceOptionTypeCompositeRegistrar(CompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;
	}

	@Override
	public void registerComposite(ApplicationInstanceOptionTypeComposite composite) {
		// The key is built from the composite's current id and name, so those must be set first;
		// for example, a composite named "x" with id 0 is keyed by a DataRef with id 0 and name
		// "x".
		DataRef dataRef = composite.getDataRef();
        ElementsTreeToCompositeMappingContext compMappingContext = mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        compMappingContext.addApplicationInstanceOptionType(dataRef, composite);
	}

}
