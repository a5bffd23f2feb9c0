package net.pellenor.expansion;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

/**
 * Register an empty, yet-to-be populated ElementInstanceComposite in the given CompositeMappingContext.
 */
public class ElementInstanceCompositeRegistrar implements CompositeRegistrar<ElementInstanceComposite> {

    /**
     * This must be the same context that later mapping reads from, or registered composites won't
     * be found.
     */
    private final CompositeMappingContext mappingContext;

    /**
     * Registers ElementInstanceCompositeRegistrar with a given CompositeMappingContext.
     * @param mappingContext A context for the mappings between all ElementInstance objects in a resource.
     */
    public ElementInstanceCompositeRegistrar(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * Register an empty (un-populated) ElementInstanceComposite with the given CompositeMappingContext.
     * @param composite The composite to register in the DataRef context.
     */
    @Override
    public void registerComposite(ElementInstanceComposite composite) {
        // The key comes from the composite's current id and name. If they change after
        // registration, getDataRef returns a DataRef that differs from the registered key.
        final DataRef dataRef = composite.getDataRef();
        final SolraTiaTreeToCompositeMappingContext compMappingContext =
                (SolraTiaTreeToCompositeMappingContext) mappingContext.
                        getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
        // Registers the empty composite so that references to it can be resolved before it is
        // populated.
        compMappingContext.addElementInstance(dataRef, composite);
    }
}
