/*
 * Registers model loading listener composites in the solraTia-specific mapping context, which it
 * looks up from the general composite mapping context. The registration is the same one
 * ModelLoadingListenerCompositeFactory.addToMapping performs.
 */
package net.pellenor.elements;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

/**
 * Makes a composite findable by data ref, which is keyed by name, in the solraTia mapping
 * context.
 */
public class ModelLoadingListenerCompositeRegistrar implements CompositeRegistrar<ModelLoadingListenerComposite> {

    private final CompositeMappingContext mappingContext;

    public ModelLoadingListenerCompositeRegistrar(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public void registerComposite(ModelLoadingListenerComposite composite) {
        // A fresh data ref built from the composite's current id and name. It prints as the name,
        // so the name must be set before registering.
        DataRef dataRef = composite.getDataRef();

        SolraTiaTreeToCompositeMappingContext solraTiaMappingContext = mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
        solraTiaMappingContext.addModelLoadingListener(dataRef, composite);
    }
}
