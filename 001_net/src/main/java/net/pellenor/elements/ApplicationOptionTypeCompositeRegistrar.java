/*
 * Stores an application option type composite in the elements mapping context, keyed by its
 * DataRef, so that option trees can resolve their type references.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

public class ApplicationOptionTypeCompositeRegistrar implements CompositeRegistrar<ApplicationOptionTypeComposite>
{
    private final CompositeMappingContext mappingContext;

    public ApplicationOptionTypeCompositeRegistrar(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public void registerComposite(ApplicationOptionTypeComposite composite) {
        // The DataRef is built from the composite's id and name at this moment, so both must
        // already be set. The context must supply an ElementsTreeToCompositeMappingContext, or the
        // cast that follows throws ClassCastException.
        DataRef dataRef = composite.getDataRef();
        ((ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class)).addApplicationOptionType( dataRef , composite);
    }
}
