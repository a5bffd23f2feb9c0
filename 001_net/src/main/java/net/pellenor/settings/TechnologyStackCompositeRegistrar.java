/*
 * Registers an already built technology stack composite and its technologies in the mapping
 * context. The stack goes into the ElementsTreeToCompositeMappingContext under its DataRef first.
 * Each non-null technology is then passed to a new TechnologyCompositeRegistrar that shares the
 * same context.
 */
package net.pellenor.settings;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.util.List;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

public class TechnologyStackCompositeRegistrar implements CompositeRegistrar<TechnologyStackComposite> {
	private final CompositeMappingContext mappingContext;

	public TechnologyStackCompositeRegistrar(CompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;
	}

	@Override
	public void registerComposite(TechnologyStackComposite composite) {
		DataRef dataRef = composite.getDataRef();
		((ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class)).addTechnologyStack(dataRef, composite);
		
		registerTechnologies(composite.getTechnologies());
	}

	private void registerTechnologies(TechnologyComposite technologyComposite) {
		// Null technologies are skipped, so a list with gaps still registers every other entry.
		if (technologyComposite == null) {
			return;
		}

		TechnologyCompositeRegistrar technologyCompositeRegistrar = new TechnologyCompositeRegistrar(mappingContext);
		technologyCompositeRegistrar.registerComposite(technologyComposite);
	}

	private void registerTechnologies(List<TechnologyComposite> technologyCompositeList) {
		for (TechnologyComposite technology : technologyCompositeList) {
			registerTechnologies(technology);
		}
	}
}
