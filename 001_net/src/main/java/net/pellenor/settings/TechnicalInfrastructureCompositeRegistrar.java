/*
 * Puts a technical infrastructure composite into the elements mapping context under its DataRef.
 * That context is fetched by type from the shared CompositeMappingContext.
 */
package net.pellenor.settings;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

public class TechnicalInfrastructureCompositeRegistrar implements CompositeRegistrar<TechnicalInfrastructureComposite> {

	private final CompositeMappingContext mappingContext;

	public TechnicalInfrastructureCompositeRegistrar(CompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;
	}

	@Override
	public void registerComposite(TechnicalInfrastructureComposite composite) {
		// The key is built from the id and name as they are at call time, so a composite
		// registered before these are set is keyed by the default values.
		DataRef dataRef = composite.getDataRef();

		ElementsTreeToCompositeMappingContext technicalInfrastructureMappingContext
				= mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
				technicalInfrastructureMappingContext
				.addTechnicalInfrastructure(dataRef, composite);
	}
}
