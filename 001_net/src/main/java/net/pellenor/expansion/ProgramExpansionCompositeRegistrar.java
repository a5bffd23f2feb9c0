/*
 * Registers each ProgramExpansion composite under its own DataRef in the
 * SolraTiaTreeToCompositeMappingContext that the shared CompositeMappingContext creates on first
 * use. Composites registered through any context of the same group therefore land in one module
 * context.
 */
package net.pellenor.expansion;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

/**
 * Adds ProgramExpansion composites to the expansion control mapping context.
 */
public class ProgramExpansionCompositeRegistrar implements CompositeRegistrar<ProgramExpansionComposite> {
    private final CompositeMappingContext mappingContext;

    public ProgramExpansionCompositeRegistrar(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public void registerComposite(ProgramExpansionComposite composite) {
        DataRef dataRef = composite.getDataRef();
        ((SolraTiaTreeToCompositeMappingContext) mappingContext.getMappingContext(
            SolraTiaTreeToCompositeMappingContext.class)).addProgramExpansion(dataRef, composite);
    }
}
