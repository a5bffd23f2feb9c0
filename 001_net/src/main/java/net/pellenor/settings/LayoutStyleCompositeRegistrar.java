/*
 * Records a LayoutStyleComposite in the elements mapping held by the context, keyed by the
 * composite's DataRef, the same step LayoutStyleCompositeFactory.addToMapping performs.
 */
package net.pellenor.settings;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

public class LayoutStyleCompositeRegistrar implements CompositeRegistrar<LayoutStyleComposite> {
    private final CompositeMappingContext mappingContext;

    public LayoutStyleCompositeRegistrar(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public void registerComposite(LayoutStyleComposite composite) {
        // The cast requires the context to return an elements mapping; the key reflects the
        // composite's id and name at the moment of the call.
        ElementsTreeToCompositeMappingContext elementsMapping = (ElementsTreeToCompositeMappingContext)mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        DataRef dataRef = composite.getDataRef();
        elementsMapping.addLayoutStyle(dataRef, composite);
    }
}
