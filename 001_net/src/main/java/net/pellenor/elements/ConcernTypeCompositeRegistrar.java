/*
 * Registers a concern type composite in the elements mapping context held since construction. The
 * key is the composite's own data ref, so later lookups by that ref return this composite.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

public class ConcernTypeCompositeRegistrar implements CompositeRegistrar<ConcernTypeComposite> {
    private final CompositeMappingContext mappingContext;

    public ConcernTypeCompositeRegistrar(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public void registerComposite(ConcernTypeComposite composite) {
        DataRef dataRef = composite.getDataRef();
        ((ElementsTreeToCompositeMappingContext)mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class))
                .addConcernType(dataRef, composite);
    }
}
