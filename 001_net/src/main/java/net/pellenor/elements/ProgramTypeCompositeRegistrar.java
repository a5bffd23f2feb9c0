/*
 * Adds a composite to the SolraTia mapping context under its data ref, the same registration that
 * ProgramTypeCompositeFactory.addToMapping performs.
 */
package net.pellenor.elements;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

public class ProgramTypeCompositeRegistrar implements CompositeRegistrar<ProgramTypeComposite> {
    private final CompositeMappingContext mappingContext;

    public ProgramTypeCompositeRegistrar(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    public void registerComposite(ProgramTypeComposite composite) {
        // The cast below fails with ClassCastException if the context returned for that class is
        // not a SolraTiaTreeToCompositeMappingContext.
        DataRef dataRef = composite.getDataRef();
        ((SolraTiaTreeToCompositeMappingContext)mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class)).addProgramType(dataRef, composite);
    }
}
