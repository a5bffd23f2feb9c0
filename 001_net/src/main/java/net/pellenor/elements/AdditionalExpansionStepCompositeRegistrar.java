/*
 * Registers an already-built AdditionalExpansionStep composite in the solraTia mapping context
 * under the composite's own DataRef, so later lookups by that reference return this composite.
 */
package net.pellenor.elements;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

@SuppressWarnings("CanBeFinal")
public class AdditionalExpansionStepCompositeRegistrar implements CompositeRegistrar<AdditionalExpansionStepComposite> {

    private final CompositeMappingContext mappingContext;

    public AdditionalExpansionStepCompositeRegistrar(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public void registerComposite(AdditionalExpansionStepComposite composite) {
        DataRef dataRef = composite.getDataRef();
        // The solraTia-specific context is fetched from the general context on every call rather
        // than cached in the constructor.
        SolraTiaTreeToCompositeMappingContext
            solraTiaMappingContext = mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
        solraTiaMappingContext.addAdditionalExpansionStep(dataRef, composite);
    }
}
