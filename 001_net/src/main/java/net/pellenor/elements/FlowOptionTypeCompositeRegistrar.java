package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

/**
 * Initialize a FlowOptionTypeComposite before a data resource is processed.
 * 
 * 
 */
public class FlowOptionTypeCompositeRegistrar implements CompositeRegistrar<FlowOptionTypeComposite> {

    private final CompositeMappingContext mappingContext;

    public FlowOptionTypeCompositeRegistrar(final CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * This method registers the FlowOptionTypeComposite composite in the DataContext so it will be available to enrich other objects.
     */
    @Override
    public void registerComposite(final FlowOptionTypeComposite composite) {
        // The key is built from the composite's id and name as they are now. The composite is then
        // reachable through that reference for enriching other objects.
        final DataRef dataRef = composite.getDataRef();

        // The elements-specific context is fetched from the generic one by class on every call.
        final ElementsTreeToCompositeMappingContext elementsTreeToCompositeMappingContext =
                mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        elementsTreeToCompositeMappingContext.addFlowOptionType(dataRef, composite);
    }
}
