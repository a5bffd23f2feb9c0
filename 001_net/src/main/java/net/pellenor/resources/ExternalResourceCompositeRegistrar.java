/*
 * Registers an external-resource composite in the elements-specific mapping context under its
 * DataRef, the same registration the factory's addToMapping performs.
 */
package net.pellenor.resources;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

public class ExternalResourceCompositeRegistrar implements CompositeRegistrar<ExternalResourceComposite> {
    private final CompositeMappingContext mappingContext;

    public ExternalResourceCompositeRegistrar(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public void registerComposite(ExternalResourceComposite composite) {
        // getDataRef builds a fresh reference from the composite's current id and name.
        DataRef dataRef = composite.getDataRef();
        // The cast assumes the context returns an ElementsTreeToCompositeMappingContext for that
        // class; if it does not, the cast throws ClassCastException.
        ElementsTreeToCompositeMappingContext elementsMappingContext =
                (ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        elementsMappingContext.addExternalResource(dataRef, composite);
    }
}
