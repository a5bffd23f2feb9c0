/*
 * Adds an already built composite to the elements mapping context, keyed by its DataRef. The key
 * is computed at call time from the composite's id and name, so both should be set before
 * registerComposite is called.
 */
package net.pellenor.settings;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

public class InfrastructureCompositeRegistrar implements CompositeRegistrar<InfrastructureComposite> {

    private final CompositeMappingContext mappingContext;

    public InfrastructureCompositeRegistrar(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public void registerComposite(InfrastructureComposite composite) {
        DataRef dataRef = composite.getDataRef();
        ElementsTreeToCompositeMappingContext mapping = mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        mapping.addInfrastructure(dataRef, composite);
    }
}
