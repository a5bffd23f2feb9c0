/*
 * Registers a PrimeBaseComposite in the elements mapping context, keyed by the DataRef built from
 * its id and name.
 */
package net.pellenor.settings;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

public class PrimeBaseCompositeRegistrar implements CompositeRegistrar<PrimeBaseComposite> {

	private final CompositeMappingContext mappingContext;

	public PrimeBaseCompositeRegistrar(CompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;
	}

	@Override
	public void registerComposite(PrimeBaseComposite primeBaseComposite) {
		// The reference comes from the composite's current id and name, so set both before
		// registering.
		final DataRef dataRef = primeBaseComposite.getDataRef();
		elements.mapping.ElementsTreeToCompositeMappingContext elementsTreeMappingContext =
				(elements.mapping.ElementsTreeToCompositeMappingContext) mappingContext
						.getMappingContext(elements.mapping.ElementsTreeToCompositeMappingContext.class);
		// The cast above needs the context to hold the elements-specific type; any other type
		// throws ClassCastException.
		elementsTreeMappingContext.addPrimeBase(dataRef, primeBaseComposite);
	}

}
