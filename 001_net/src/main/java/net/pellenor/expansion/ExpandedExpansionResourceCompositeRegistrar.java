/*
 * Records an expanded expansion resource composite in the solraTia mapping context. The key is the
 * DataRef the composite builds from its id and name at the time of the call.
 */
package net.pellenor.expansion;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

/**
 * A ExpandedExpansionResourceCompositeRegistrar will register the ExpandedExpansionResource 
 * composite in the solraTia mapping context.
 */
public class ExpandedExpansionResourceCompositeRegistrar implements CompositeRegistrar<ExpandedExpansionResourceComposite> {
    private final CompositeMappingContext mappingContext;

    public ExpandedExpansionResourceCompositeRegistrar(CompositeMappingContext mappingContext) {
        super();
        this.mappingContext = mappingContext;
    }

    @Override
    public void registerComposite(ExpandedExpansionResourceComposite composite) {
        DataRef dataRef = composite.getDataRef();
        // The cast throws ClassCastException if the context supplies a different mapping context
        // type. The entry made is the same one the factory's addToMapping creates.
        SolraTiaTreeToCompositeMappingContext compMappingContext = 
        (SolraTiaTreeToCompositeMappingContext)mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
        compMappingContext.addExpandedExpansionResource(dataRef, composite);
    }
}
