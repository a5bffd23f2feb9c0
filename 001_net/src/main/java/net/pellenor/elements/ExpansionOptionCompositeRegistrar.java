/*
 * Registers an expansion option composite in the solraTia mapping context, keyed by the
 * composite's data ref; the factory's addToMapping does the same.
 */
package net.pellenor.elements;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

public class ExpansionOptionCompositeRegistrar implements CompositeRegistrar<ExpansionOptionComposite> {
    private final CompositeMappingContext mappingContext;

    public ExpansionOptionCompositeRegistrar(final CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public void registerComposite(final ExpansionOptionComposite composite) {
        // The key uses the id and name the composite has at this moment, so these should be set
        // before registering.
        final DataRef dataRef = composite.getDataRef();

        final SolraTiaTreeToCompositeMappingContext solraTiaMappingContext = mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);

        solraTiaMappingContext.addExpansionOption(dataRef, composite);
    }
}
