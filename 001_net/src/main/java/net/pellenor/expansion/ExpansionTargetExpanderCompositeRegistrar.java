/*
 * Makes a composite built elsewhere findable by reference: registerComposite reads the composite's
 * DataRef and adds the pair to the solraTia context, the same step that addToMapping and
 * registerTree perform.
 */
package net.pellenor.expansion;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

/**
 * Registers a composite in the solraTia mapping context under its DataRef.
 */
public class ExpansionTargetExpanderCompositeRegistrar implements CompositeRegistrar<ExpansionTargetExpanderComposite> {

    private final CompositeMappingContext mappingContext;

    public ExpansionTargetExpanderCompositeRegistrar(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public void registerComposite(ExpansionTargetExpanderComposite composite) {
        DataRef dataRef = composite.getDataRef();
        // Registration depends on the general mapping context returning the solraTia-specific
        // context for this class key; any other type fails the cast.
        SolraTiaTreeToCompositeMappingContext compMappingContext =
            (SolraTiaTreeToCompositeMappingContext)
                mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
        compMappingContext.addExpansionTargetExpander(dataRef, composite);
    }

}
