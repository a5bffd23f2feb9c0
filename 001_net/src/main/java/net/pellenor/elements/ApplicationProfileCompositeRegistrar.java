/*
 * Registers an existing ApplicationProfileComposite in the shared elements mapping context, keyed
 * by the DataRef it builds from its current id and name. That lets later lookups by that ref find
 * it, so the composite's id and name must be set before registerComposite is called.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

public class ApplicationProfileCompositeRegistrar implements CompositeRegistrar<ApplicationProfileComposite> {
    private final CompositeMappingContext mappingContext;

    public ApplicationProfileCompositeRegistrar(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }
    public void registerComposite( ApplicationProfileComposite composite ) {
        DataRef dataRef = composite.getDataRef();
        ((ElementsTreeToCompositeMappingContext)mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class)).addApplicationProfile( dataRef, composite );
    }
}
