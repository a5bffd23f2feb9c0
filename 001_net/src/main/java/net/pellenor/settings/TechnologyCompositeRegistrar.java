package net.pellenor.settings;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

/**
 * Registers each technology in the elements mapping context under its data ref, through the same
 * call the factory's addToMapping uses.
 */
public class TechnologyCompositeRegistrar implements CompositeRegistrar<TechnologyComposite> {
	private final CompositeMappingContext mappingContext;

	public TechnologyCompositeRegistrar(CompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;
	}

	@Override
	public void registerComposite(TechnologyComposite composite) {
		DataRef dataRef = composite.getDataRef();
		((ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class)).addTechnology(dataRef, composite);
	}
}
