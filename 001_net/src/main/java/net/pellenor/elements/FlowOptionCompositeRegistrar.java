/*
 * Registers a FlowOption composite in the elements-specific mapping context so that other mappers
 * can find it by DataRef.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

public class FlowOptionCompositeRegistrar implements CompositeRegistrar<FlowOptionComposite> {

    //-- Ctor --

    public FlowOptionCompositeRegistrar(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    //-- CompositeRegistrar Operations --

    @Override
    public void registerComposite(FlowOptionComposite composite) {
        // The key is built from the composite's id and name at this moment, so the name must be
        // set first. A composite that has not been filled is keyed by the empty name and id 0.
        DataRef dataRef = composite.getDataRef();
        ElementsTreeToCompositeMappingContext compMappingContext = mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        compMappingContext.addFlowOption(dataRef, composite);
    }

    //-- Fields --

    private final CompositeMappingContext mappingContext;

}
