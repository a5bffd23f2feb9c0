package net.pellenor.elements;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

public class CustomInsertionCompositeRegistrar implements CompositeRegistrar<CustomInsertionComposite> {
    private final CompositeMappingContext mappingContext;

    public CustomInsertionCompositeRegistrar(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * The composite is keyed by its own dataRef in the solraTia context, so its dataRef
     * must already be set before this call.
     */
    @Override
    public void registerComposite(CustomInsertionComposite composite) {
        DataRef dataRef = composite.getDataRef();
        SolraTiaTreeToCompositeMappingContext compMappingContext = mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
        compMappingContext.addCustomInsertion(dataRef, composite);
    }
}
