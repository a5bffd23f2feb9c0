/*
 * Records an application option composite in the elements mapping context under its own DataRef,
 * so that later lookups by DataRef can find it.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

public class ApplicationOptionCompositeRegistrar implements CompositeRegistrar<ApplicationOptionComposite>
{
    private final CompositeMappingContext mappingContext;

    public ApplicationOptionCompositeRegistrar(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public void registerComposite(ApplicationOptionComposite composite) {
        // The mapping context must return an ElementsTreeToCompositeMappingContext for that class
        // key; otherwise the cast on the next line fails with ClassCastException.
        DataRef dataRef = composite.getDataRef();
        ((ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class)).addApplicationOption( dataRef , composite);
    }
}
