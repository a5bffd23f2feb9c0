/*
 * Adds LayerDependency composites to the elements mapping context, keyed by each composite's
 * DataRef, so reference lookups elsewhere can find them.
 */
package net.pellenor.settings;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

public class LayerDependencyCompositeRegistrar implements CompositeRegistrar<LayerDependencyComposite> {

	private final CompositeMappingContext mappingContext;

	public LayerDependencyCompositeRegistrar(CompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;
	}

	@Override
	public void registerComposite(LayerDependencyComposite composite) {
		// The DataRef is taken at registration time, so the composite's id and name must already
		// be final; changing them later leaves it under the old key.
		DataRef dataRef = composite.getDataRef();
    	// The stored context is asked for the elements-specific context by class and cast to it;
    	// any other type would fail the cast.
    	CompositeMappingContext compositeMappingContext = mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
    	ElementsTreeToCompositeMappingContext elementsCompositeMappingContext = (ElementsTreeToCompositeMappingContext) compositeMappingContext;
    	elementsCompositeMappingContext.addLayerDependency(dataRef, composite);
	}
}
