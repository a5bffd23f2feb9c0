/*
 * Registers a finished ModelLoadingStepComposite in the SolraTia tree-to-composite mapping
 * context, keyed by the composite's own data ref, so that later lookups of the step by reference
 * can reach it.
 */
package net.pellenor.elements;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

public class ModelLoadingStepCompositeRegistrar implements CompositeRegistrar<ModelLoadingStepComposite> {
    private final CompositeMappingContext mappingContext;

    public ModelLoadingStepCompositeRegistrar(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public void registerComposite(ModelLoadingStepComposite composite) {
        // The key is taken from the composite itself, so its id and name should be set before this
        // call.
        DataRef dataRef = composite.getDataRef();

        // The cast requires the context registered for that class to be an
        // SolraTiaTreeToCompositeMappingContext, otherwise a ClassCastException is thrown.
        SolraTiaTreeToCompositeMappingContext compMappingContext = (SolraTiaTreeToCompositeMappingContext) mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
        compMappingContext.addModelLoadingStep(dataRef, composite);
    }
}
